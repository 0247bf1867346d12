/*
 * Everything the access-control presenter can ask of its screen. It reads localized texts,
 * drawables and colors through getters and toggles panels through show and hide pairs. It pushes
 * schedule, room, place, time and status changes into the UI and drives the QR reader and the
 * reader listener. Loading handling comes from IBaseViewWithLoading.
 */
package com.zalnerix.booking2.access_control.view.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zalnerix.booking2.access_control.domain.model.Schedule;
import com.zalnerix.booking2.access_control.view.AccessResponsePresentation;
import com.zalnerix.booking2.access_control.view.SchedulesPresentationModel;
import com.zalnerix.booking2.commons.view.presenter.IBaseViewWithLoading;

import java.util.List;

public interface IAccessControlView extends IBaseViewWithLoading {
    Context getAppContext();

    /**
     * Granted and denied each have a drawable, a message and a color here, so the caller can build
     * a result display from one matching set.
     */
    Drawable getAccessDeniedDrawable();

    Drawable getAccessGrantedDrawable();

    String getAccessGrantedMessage();

    String getAccessDeniedMessage();

    String getTitleAccessWarningMessage();

    String getSubtitleAccessWarningMessage();

    String getTitleAccessTimeoutMessage();

    String getSubtitleAccessTimeoutMessage();

    String getHasReservationQuestion();

    String getExitMessage();

    String getUnsubscribeUser();

    String getAccessWelcomeGranted();

    int getAccessGrantedColor();

    int getAccessDeniedColor();

    int getAccessWarningColor();

    int getAccessTimeoutColor();

    int getGreenCheckColor();

    int getRedCruzColor();

    Context getContext();

    void showActivityInfo(SchedulesPresentationModel schedules);

    void updateRemainingTime(SchedulesPresentationModel schedules);

    void showMemberLoginButton();

    void hideMemberLoginButton();

    void showStaffLoginButton();

    void hideStaffLoginButton();

    void showFooterContainer();

    void hideFooterContainer();

    void hideFooterContainerComplete();

    void showActivityMainWrapper();

    void hideActivityMainWrapper();

    void hideAccessResponseWrapper();

    void showRoomNameTextView();

    void hideRoomNameTextView();

    void showRemainingTimeTextView();

    void hideRemainingTimeTextView();

    void showAvailablePlaces();

    void hideAvailablePlaces();

    void showActivityQRMainWrapper();

    void hideActivityQRMainWrapper();

    void showAccessControlErrorLayout();

    void hideAccessControlErrorLayout();

    void showAccessControlCurrentActivityInfo();

    void hideAccessControlCurrentActivityInfo();

    /**
     * Receives domain Schedule objects, unlike the presentation-model methods above it.
     */
    void updateScheduleList(List<Schedule> schedules);

    void setActivityNameTextView(String text);

    void updateRoomName(String text);

    void updateAvailablePlaces(String text);

    void checkPermission();

    /**
     * registerQrReader pairs with unregisterQrReader, and startReaderListener pairs with
     * stopReaderListener. Each show method likewise has a hide counterpart.
     */
    void registerQrReader();

    void unregisterQrReader();

    void initQRReader();

    void updateViewToIdleStatus();

    void startReaderListener();

    void stopReaderListener();

    void showDialogError(String errorMessage);

    /**
     * Takes a ready-made presentation model, so the caller chooses the result text, colors and
     * images before this view is called.
     */
    void showAccessResponseWrapper(AccessResponsePresentation accessResponsePresentationModel);

    void cancenResponseAnimation();

    void setActionQrTextView(String text);

    void updateQrRoomName(String text);

    /**
     * The updateStatusTo methods, updateStatusTuFullCapacity and the two timeout methods each put
     * the screen into one named state. None of them returns a value, so the caller cannot read the
     * state back from the view.
     */
    void updateStatusToAccessClose();

    void updateStatusToAccessFree();

    void updateStatusToBookingAccess();

    void updateStatusToAwaitingMonitor();

    void updateStatusToInProcessingToRelease();

    void timeoutControlRfif();

    void timeoutControlQr();

    void updateStatusToAccessTimeNotStarted();

    void updateStatusTuFullCapacity();

    void showEmptyActivitiesInfo();

    void updateTime(String time);
}
