/*
 * Serves as the passive view of an MVP pair. onCreate builds AccessControlPresenterImpl with its
 * interactors and calls initialize; from then on the presenter calls back through
 * IAccessControlView to show or hide the wrappers, set texts and colours, and start or stop the
 * readers. Input comes from three paths, the RfidReader view, the QuaneTia QR manager's listener
 * and the camera QRCodeReaderView, and each is forwarded to the presenter. An access response
 * appears in an overlay that a main-thread Handler closes after a fixed delay, running the card
 * runnable or the camera runnable according to the timeout the presenter asked for.
 */
package com.zalnerix.booking2.access_control.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.quanetia.android.core.interfaces.QRBarListener;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.access_control.domain.model.Schedule;
import com.zalnerix.booking2.access_control.view.AccessResponsePresentation;
import com.zalnerix.booking2.access_control.view.SchedulesPresentationModel;
import com.zalnerix.booking2.access_control.view.adapter.ScheduleAdapter;
import com.zalnerix.booking2.access_control.view.adapter.ScheduleLinearLayoutManager;
import com.zalnerix.booking2.access_control.view.presenter.AccessControlPresenterImpl;
import com.zalnerix.booking2.access_control.view.presenter.IAccessControlPresenter;
import com.zalnerix.booking2.access_control.view.presenter.IAccessControlView;
import com.zalnerix.booking2.commons.Injection;
import com.zalnerix.booking2.commons.navigator.Navigator;
import com.zalnerix.booking2.commons.view.CentreLogoLoader;
import com.zalnerix.booking2.commons.view.activity.BaseActivity;
import com.zalnerix.booking2.commons.view.dialogs.DialogError;
import com.zalnerix.hardwarecore.manager.QuaneTiaQrManager;
import com.zalnerix.hardwarecore.manager.ReadHardwareManager;
import com.zalnerix.rfidreader.RFIDreaderListener;
import com.zalnerix.rfidreader.RfidReader;

import java.util.List;

/**
 * Access-control screen: the current activity with its access status and the day's schedule, or,
 * in the centre entry and exit modes, the centre's name. Cards, the QuaneTia QR reader and the
 * camera QR reader go to the presenter, which drives the screen back through IAccessControlView.
 * A member who logged in from the member button arrives here again with user and password in the
 * Intent.
 */
public class AccessControlActivity extends BaseActivity implements IAccessControlView,
        RFIDreaderListener {

    /**
     * showDialogError adds the error dialog under this tag, so a later call can find the earlier
     * dialog and remove it.
     */
    public static final String ERROR_DIALOG_TAG_ACCESS_CONTROL = "error_dialog_access_control";
    /**
     * onRequestPermissionsResult compares against this code to recognise the answer to the camera
     * request made in checkPermission.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 4512;
    /**
     * How long an access response stays on screen before the screen goes back to reading.
     */
    private static final long RESPONSE_TIMEOUT_MILLIS = 3000;
    /**
     * Passed to setAutofocusInterval in initQRReader, so the camera autofocuses every 2000 ms.
     */
    private static final long QR_AUTOFOCUS_INTERVAL_MILLIS = 2000;
    /**
     * Given to ScheduleLinearLayoutManager together with the horizontal orientation of the
     * schedule list.
     */
    private static final int SCHEDULES_PER_PAGE = 3;

    /**
     * Butter Knife fills these views from the layout that getLayoutId names; every method below
     * reads them, so none of them can run before binding.
     */
    @BindView(R.id.view)
    CoordinatorLayout view;
    @BindView(R.id.linearlayout_accesscontrol_global_wrapper)
    LinearLayout globalWrapper;
    @BindView(R.id.relativelayout_accesscontrol_main_wrapper)
    RelativeLayout mainWrapper;
    @BindView(R.id.relativelayout_accesscontrolqr_main_wrapper)
    RelativeLayout mainQRWrapper;
    @BindView(R.id.relativelayout_accesscontrol_message)
    RelativeLayout accessMessageLayout;
    @BindView(R.id.relativelayout_accesscontrol_response_access)
    RelativeLayout responseAccessWrapper;
    @BindView(R.id.relativelayot_accesscontrol_progressbar_wrapper)
    RelativeLayout progressBarWrapper;
    @BindView(R.id.textview_accesscontrol_activity_name)
    TextView activityNameTextView;
    @BindView(R.id.textview_accesscontrol_remaining_time)
    TextView remainingTimeTextView;
    @BindView(R.id.textview_accesscontrol_schedule)
    TextView scheduleTextView;
    @BindView(R.id.textview_accesscontrol_capacity)
    TextView capacityTextView;
    @BindView(R.id.textview_accesscontrol_clock)
    TextView textClock;
    @BindView(R.id.textview_accesscontrol_room_name)
    TextView roomNameTextView;
    @BindView(R.id.textview_accesscontrol_main_response)
    TextView mainResponseTextView;
    @BindView(R.id.textview_accesscontrol_secondary_response)
    TextView secondaryResponseTextView;
    @BindView(R.id.textview_accesscontrol_activity_status)
    TextView activityStatusTextView;
    @BindView(R.id.recyclerview_accesscontrol_schedulelist)
    RecyclerView scheduleRecyclerView;
    @BindView(R.id.rfidreader_accesscontrol)
    RfidReader rfidReader;
    @BindView(R.id.imageview_accesscontrol_tglogo)
    NetworkImageView centreLogoImageview;
    @BindView(R.id.relativelayout_accesscontrol_access_staff_wrapper)
    RelativeLayout staffLoginContainer;
    @BindView(R.id.relativelayout_accesscontrol_access_member_wrapper)
    RelativeLayout memberLoginContainer;
    @BindView(R.id.relativelayout_accesscontrol_available_places_wrapper)
    RelativeLayout availablePlacesContainer;
    @BindView(R.id.textview_accesscontrolqr_action_name)
    TextView tvActionQrReader;
    @BindView(R.id.textview_accesscontrolqr_room_name)
    TextView tvRoomNameQrReader;
    @BindView(R.id.qr_reader)
    QRCodeReaderView qrCodeReaderView;
    @BindView(R.id.linearlayout_accesscontrol_current_activity_info)
    LinearLayout linearlayout_accesscontrol_current_activity_info;
    @BindView(R.id.footer_container)
    LinearLayout footer_container;

    /**
     * Colour resources: the presenter reads some of them through the getters below, and
     * updateStatus pairs the others with the status texts.
     */
    @BindColor(R.color.red_accesscontrol_background)
    int accessDeniedColor;
    @BindColor(R.color.green_accesscontrol_background)
    int accessGrantedColor;
    /**
     * idleColor doubles as the warning colour given by getAccessWarningColor and as the colour of
     * booking-only access.
     */
    @BindColor(R.color.orange_accesscontrol_background)
    int idleColor;
    @BindColor(R.color.gray_timeout)
    int timeoutColor;
    /**
     * Used only by updateStatusToInProcessingToRelease.
     */
    @BindColor(R.color.grey_accesscontrol_background)
    int processingColor;
    @BindColor(R.color.green_check)
    int greenCheck;
    @BindColor(R.color.red_cruz)
    int redCruz;

    /**
     * Handed to the presenter through getters; it may return them inside the response model that
     * showAccessResponseWrapper tints.
     */
    @BindDrawable(R.drawable.check)
    Drawable accessGrantedDrawable;
    @BindDrawable(R.drawable.cruz)
    Drawable accessDeniedDrawable;

    @BindString(R.string.access_control_minutes_start)
    String minutesToStart;
    @BindString(R.string.txt_forward)
    String accessGrantedMessage;
    @BindString(R.string.txt_welcome)
    String accessWelcomeGranted;
    @BindString(R.string.txt_not_access)
    String accesDeniedMessage;
    /**
     * The status texts that the updateStatusTo methods show, each with its own colour.
     */
    @BindString(R.string.access_status_access_free)
    String freeAccessMessage;
    @BindString(R.string.access_status_access_with_booking)
    String acccessWithBookingMessage;
    @BindString(R.string.access_status_awaiting_monitor)
    String awaitingMonitorMessage;
    @BindString(R.string.access_status_close)
    String awaitingOpeningMessage;
    @BindString(R.string.access_status_full_capacity)
    String fullCapacityMessage;
    @BindString(R.string.access_status_time_not_started)
    String accessTimeNotStartedMessage;
    @BindString(R.string.access_status_access_with_booking_and_free)
    String accessWithBookingAndFree;
    /**
     * The warning and timeout texts are read only by the presenter, through their getters.
     */
    @BindString(R.string.title_access_warning)
    String titleAccessWarning;
    @BindString(R.string.subtitle_access_warning)
    String subtitleAccessWarning;
    @BindString(R.string.title_timeout_message)
    String titleAcessTimeout;
    @BindString(R.string.subtitle_timeout_message)
    String subtitleAccessTimeout;
    @BindString(R.string.access_control_see_you_soon)
    String accessControSeeYouSoon;
    @BindString(R.string.msg_unsubscribe_user)
    String unsubscribeUser;
    @BindString(R.string.txt_not_reservation_question)
    String hasReservationQuestion;

    /**
     * Created in initializePresenter during onCreate and released in onDestroy; every input
     * callback expects it to be set.
     */
    private IAccessControlPresenter presenter;
    private ScheduleAdapter scheduleAdapter;
    /**
     * Declared as ReadHardwareManager but built as QuaneTiaQrManager in onCreate; the presenter
     * decides when it listens, through registerQrReader and unregisterQrReader.
     */
    private ReadHardwareManager qrManager;
    /**
     * Becomes true once initQRReader has started the camera; until then onResume and onPause leave
     * the camera alone, as in card mode.
     */
    private boolean qrCameraStarted;
    /**
     * Bound to the main looper, so both timeouts touch the views on the UI thread whatever thread
     * posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Codes read by the QuaneTia QR reader go to the presenter.
     */
    private final QRBarListener qrBarListener = new QRBarListener() {
        @Override
        public void onQRBarRead(String code) {
            // Kept apart from the camera's onQRCodeRead, so the presenter is told which reader the
            // code came from.
            presenter.onQRBarCodeRead(code);
        }
    };

    /**
     * Back to the activity screen after a card, member or mode -8 QR response.
     */
    private final Runnable rfidTimeout = new Runnable() {
        @Override
        public void run() {
            // The overlay and any error layout go away before the main wrapper shows, so only the
            // activity screen is left.
            hideAccessResponseWrapper();
            hideAccessControlErrorLayout();
            showActivityMainWrapper();
            // The status line is computed again from presenter.getTime(), since the response
            // covered it for the whole delay.
            presenter.checkAccessStatus(presenter.getTime());
        }
    };

    /**
     * Back to the camera after a camera QR response, which lets the next code through.
     */
    private final Runnable qrTimeout = new Runnable() {
        @Override
        public void run() {
            // The same teardown as rfidTimeout, but it returns to the QR wrapper instead of the
            // activity screen.
            hideAccessResponseWrapper();
            hideAccessControlErrorLayout();
            showActivityQRMainWrapper();
            presenter.availableQRCodeRead();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_access_control;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareCentreLogoToShowIt();
        initializeScheduleRecyclerView();
        // Created before initializePresenter, which reads qrManager.isHardwareAvailable().
        qrManager = new QuaneTiaQrManager(qrBarListener);
        initializePresenter();
        // A member who logged in from the member button comes back with the credentials. They are
        // sent once, not again when the activity is recreated.
        Bundle extras = getIntent().getExtras();
        // Only the user name is checked; a missing password reaches the presenter as null.
        if (savedInstanceState == null && extras != null
                && extras.containsKey(Navigator.LOGIN_USER_NAME)) {
            presenter.onAccessByMember(extras.getString(Navigator.LOGIN_USER_NAME),
                    extras.getString(Navigator.LOGIN_PASSWORD));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startCamera here pairs with stopCamera in onPause, and both happen only after
        // initQRReader has run.
        if (qrCameraStarted) {
            qrCodeReaderView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        if (qrCameraStarted) {
            qrCodeReaderView.stopCamera();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending timeouts are dropped first, so a queued runnable cannot call the presenter after
        // destroy.
        cancenResponseAnimation();
        // The presenter is released before super.onDestroy, while the views it may touch are still
        // there.
        presenter.destroy();
        super.onDestroy();
    }

    private void prepareCentreLogoToShowIt() {
        CentreLogoLoader centreLogoLoader = new CentreLogoLoader(getApplicationContext(),
                Injection.provideGetLastCentreLogo(getApplicationContext()),
                centreLogoImageview);
        // The logo comes from the last stored centre logo that Injection provides.
        centreLogoLoader.showLogo();
    }

    private void initializeScheduleRecyclerView() {
        scheduleAdapter = new ScheduleAdapter(this);
        // false keeps the horizontal items in start-to-end order rather than reversed.
        scheduleRecyclerView.setLayoutManager(new ScheduleLinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false, SCHEDULES_PER_PAGE));
        scheduleRecyclerView.setAdapter(scheduleAdapter);
    }

    private void initializePresenter() {
        // The interactors get the application context; only the navigator gets this activity.
        Context context = getApplicationContext();
        // The arguments follow AccessControlPresenterImpl's constructor by position, so keep their
        // order when adding or removing one.
        presenter = new AccessControlPresenterImpl(this,
                Injection.provideSchedulesInteractor(context),
                Injection.provideRequestAccess(context),
                Injection.provideCheckAccessStatus(),
                Injection.provideGetLastSettedCentre(context),
                Injection.provideGetLastSettedRoom(context),
                Injection.provideShouldConvertToDecimal(context),
                Injection.provideGetViewConfiguration(context),
                Injection.provideMasterKeyInteractor(context),
                Injection.provideGetTimerInteractor(),
                Injection.provideNavigator(this),
                Injection.provideShouldConvertToHexadecimal(context),
                Injection.provideShouldConvertHexadecimalToDecimalReverse(context),
                Injection.provideShouldConvertToDecimalReverse(context));
        // Where the terminal has the QuaneTia QR reader, the activity screen reads codes with it,
        // otherwise cards.
        presenter.initialize(qrManager.isHardwareAvailable(), this);
    }

    @OnClick(R.id.relativelayout_accesscontrol_access_staff_wrapper)
    public void accesAsTrainer() {
        // Only forwards the click; what happens next is up to the presenter.
        presenter.onAccessAsStaffButtonClicked();
    }

    @OnClick(R.id.relativelayout_accesscontrol_access_member_wrapper)
    public void accessAsClient() {
        // Forwards the click; the login it leads to can bring the member back here through
        // onCreate's extras.
        presenter.onAccessAsMemberButtonClicked();
    }

    @Override
    public void onFinishReading(String cardCode) {
        // Empty reads never reach the presenter.
        if (!cardCode.isEmpty()) {
            presenter.onReadCard(cardCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request, or a cancelled one with empty grantResults, leaves the camera reader
        // unstarted until checkPermission runs again.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.acceptPermission();
        }
    }

    @Override
    public Context getAppContext() {
        // The application context, for interactors and registrations that can outlive this screen.
        return getApplicationContext();
    }

    @Override
    public Context getContext() {
        // The activity itself, for work that needs a window or theme.
        return this;
    }

    @Override
    public Drawable getAccessDeniedDrawable() {
        return accessDeniedDrawable;
    }

    @Override
    public Drawable getAccessGrantedDrawable() {
        return accessGrantedDrawable;
    }

    @Override
    public String getAccessGrantedMessage() {
        return accessGrantedMessage;
    }

    @Override
    public String getAccessDeniedMessage() {
        return accesDeniedMessage;
    }

    @Override
    public String getTitleAccessWarningMessage() {
        return titleAccessWarning;
    }

    @Override
    public String getSubtitleAccessWarningMessage() {
        return subtitleAccessWarning;
    }

    @Override
    public String getTitleAccessTimeoutMessage() {
        return titleAcessTimeout;
    }

    @Override
    public String getSubtitleAccessTimeoutMessage() {
        return subtitleAccessTimeout;
    }

    @Override
    public String getHasReservationQuestion() {
        return hasReservationQuestion;
    }

    @Override
    public String getExitMessage() {
        return accessControSeeYouSoon;
    }

    @Override
    public String getUnsubscribeUser() {
        return unsubscribeUser;
    }

    @Override
    public String getAccessWelcomeGranted() {
        return accessWelcomeGranted;
    }

    @Override
    public int getAccessGrantedColor() {
        return accessGrantedColor;
    }

    @Override
    public int getAccessDeniedColor() {
        return accessDeniedColor;
    }

    @Override
    public int getAccessWarningColor() {
        // The warning colour is the same orange as the idle status.
        return idleColor;
    }

    @Override
    public int getAccessTimeoutColor() {
        return timeoutColor;
    }

    @Override
    public int getGreenCheckColor() {
        return greenCheck;
    }

    @Override
    public int getRedCruzColor() {
        return redCruz;
    }

    @Override
    public void showActivityInfo(SchedulesPresentationModel schedules) {
        activityNameTextView.setText(schedules.getActivityName());
        scheduleTextView.setText(schedules.getSchedule());
        capacityTextView.setText(schedules.getAvailablePlacesAsString());
        // The remaining time goes through updateRemainingTime, which the presenter can also call
        // alone to refresh just that text.
        updateRemainingTime(schedules);
    }

    @Override
    public void updateRemainingTime(SchedulesPresentationModel schedules) {
        remainingTimeTextView.setText(schedules.getRemainingTime(this));
    }

    @Override
    public void showMemberLoginButton() {
        memberLoginContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMemberLoginButton() {
        memberLoginContainer.setVisibility(View.GONE);
    }

    @Override
    public void showStaffLoginButton() {
        staffLoginContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStaffLoginButton() {
        staffLoginContainer.setVisibility(View.GONE);
    }

    @Override
    public void showFooterContainer() {
        footer_container.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the footer's space; hideFooterContainerComplete gives it up too.
     */
    @Override
    public void hideFooterContainer() {
        footer_container.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideFooterContainerComplete() {
        footer_container.setVisibility(View.GONE);
    }

    @Override
    public void showActivityMainWrapper() {
        mainWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideActivityMainWrapper() {
        mainWrapper.setVisibility(View.GONE);
    }

    @Override
    public void hideAccessResponseWrapper() {
        responseAccessWrapper.setVisibility(View.GONE);
    }

    @Override
    public void showRoomNameTextView() {
        roomNameTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRoomNameTextView() {
        roomNameTextView.setVisibility(View.GONE);
    }

    @Override
    public void showRemainingTimeTextView() {
        remainingTimeTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRemainingTimeTextView() {
        remainingTimeTextView.setVisibility(View.GONE);
    }

    @Override
    public void showAvailablePlaces() {
        availablePlacesContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAvailablePlaces() {
        availablePlacesContainer.setVisibility(View.GONE);
    }

    @Override
    public void showActivityQRMainWrapper() {
        mainQRWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideActivityQRMainWrapper() {
        mainQRWrapper.setVisibility(View.GONE);
    }

    @Override
    public void showAccessControlErrorLayout() {
        // The timeout runnables hide this layout again when they return to reading.
        accessMessageLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAccessControlErrorLayout() {
        accessMessageLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAccessControlCurrentActivityInfo() {
        linearlayout_accesscontrol_current_activity_info.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAccessControlCurrentActivityInfo() {
        linearlayout_accesscontrol_current_activity_info.setVisibility(View.GONE);
    }

    @Override
    public void updateScheduleList(List<Schedule> schedules) {
        // The adapter is handed the whole new collection, and notifyDataSetChanged makes the list
        // redraw it, since nothing else tells the RecyclerView of the change.
        scheduleAdapter.updateActivitiesCollection(schedules);
        scheduleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setActivityNameTextView(String text) {
        activityNameTextView.setText(text);
    }

    @Override
    public void updateRoomName(String text) {
        roomNameTextView.setText(text);
    }

    @Override
    public void updateAvailablePlaces(String text) {
        capacityTextView.setText(text);
    }

    /**
     * The camera QR reader starts once the camera permission is granted, now or after asking.
     */
    @Override
    public void checkPermission() {
        // Either way the presenter's acceptPermission is reached: at once here, or later from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            presenter.acceptPermission();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA_PERMISSION);
        }
    }

    @Override
    public void registerQrReader() {
        // Registers on the application context, and unregisterQrReader uses the same one; the
        // presenter calls both, and the activity's lifecycle calls neither.
        qrManager.registerHardware(getApplicationContext());
    }

    @Override
    public void unregisterQrReader() {
        qrManager.unregisterHardware(getApplicationContext());
    }

    @Override
    public void initQRReader() {
        // Each decoded text goes to the presenter; the corner points are dropped.
        qrCodeReaderView.setOnQRCodeReadListener(new QRCodeReaderView.OnQRCodeReadListener() {
            @Override
            public void onQRCodeRead(String text, PointF[] points) {
                presenter.onQRCodeRead(text);
            }
        });
        // With decoding off the view would show the camera but report no codes.
        qrCodeReaderView.setQRDecodingEnabled(true);
        qrCodeReaderView.setAutofocusInterval(QR_AUTOFOCUS_INTERVAL_MILLIS);
        // The camera QR mode is only offered when the device has a front camera.
        qrCodeReaderView.setFrontCamera();
        qrCodeReaderView.startCamera();
        // Set only after startCamera, so onResume and onPause act on a camera that has been
        // started.
        qrCameraStarted = true;
    }

    @Override
    public void updateViewToIdleStatus() {
        // Clears the status text and shows the idle colour; showEmptyActivitiesInfo also ends
        // here.
        activityStatusTextView.setText("");
        activityStatusTextView.setBackgroundColor(idleColor);
    }

    @Override
    public void startReaderListener() {
        // While enabled, the reader calls onFinishReading on this activity for each card.
        rfidReader.enableReader(this);
    }

    @Override
    public void stopReaderListener() {
        rfidReader.disableCardReader();
    }

    @Override
    public void showDialogError(String errorMessage) {
        // ft holds both the removal of the old dialog and the new one, and show commits them
        // together.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only one error dialog at a time: an earlier one with the same tag is removed.
        Fragment prev = getSupportFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG_ACCESS_CONTROL);
        if (prev != null) {
            ft.remove(prev);
        }
        // Back pops the whole transaction, closing the dialog.
        ft.addToBackStack(null);
        DialogError dialogError = DialogError.newInstance(errorMessage);
        dialogError.show(ft, ERROR_DIALOG_TAG_ACCESS_CONTROL);
    }

    @Override
    public void showAccessResponseWrapper(AccessResponsePresentation accessResponsePresentationModel) {
        // A new response replaces the one on screen, and with it its pending return.
        cancenResponseAnimation();
        mainResponseTextView.setText(accessResponsePresentationModel.getPrimaryResponse());
        secondaryResponseTextView.setText(accessResponsePresentationModel.getSecondaryResponse());
        responseAccessWrapper.setBackgroundColor(accessResponsePresentationModel.getBackgroundColor());
        // icon stays null when the model hides it or has no image, which also clears any icon left
        // from the previous response.
        Drawable icon = null;
        if (accessResponsePresentationModel.isShowIcon()
                && accessResponsePresentationModel.getImageResponseStatus() != null) {
            // mutate keeps the tint from reaching other drawables loaded from the same resource.
            icon = DrawableCompat.wrap(accessResponsePresentationModel.getImageResponseStatus()).mutate();
            DrawableCompat.setTint(icon, accessResponsePresentationModel.getTintColor());
        }
        // The icon goes in the top position, above the main text.
        mainResponseTextView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        // Text, colour and icon are all set before the overlay shows, so it never flashes the
        // previous response.
        responseAccessWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the pending return from a response to the reading screen.
     */
    @Override
    public void cancenResponseAnimation() {
        // Both runnables are removed, so a camera timeout cannot close a card response either, nor
        // the reverse.
        handler.removeCallbacks(rfidTimeout);
        handler.removeCallbacks(qrTimeout);
    }

    @Override
    public void setActionQrTextView(String text) {
        tvActionQrReader.setText(text);
    }

    @Override
    public void updateQrRoomName(String text) {
        tvRoomNameQrReader.setText(text);
    }

    @Override
    public void updateStatusToAccessClose() {
        // Closed access shares the denied red with awaiting monitor, time not started and full
        // capacity; only free access is green.
        updateStatus(awaitingOpeningMessage, accessDeniedColor);
    }

    @Override
    public void updateStatusToAccessFree() {
        updateStatus(freeAccessMessage, accessGrantedColor);
    }

    @Override
    public void updateStatusToBookingAccess() {
        // Booking-only access uses the idle orange.
        updateStatus(acccessWithBookingMessage, idleColor);
    }

    @Override
    public void updateStatusToAwaitingMonitor() {
        updateStatus(awaitingMonitorMessage, accessDeniedColor);
    }

    @Override
    public void updateStatusToInProcessingToRelease() {
        // The only status that uses the grey processing colour.
        updateStatus(accessWithBookingAndFree, processingColor);
    }

    @Override
    public void timeoutControlRfif() {
        // Removing first restarts the wait instead of queuing a second return: a new card at 2500
        // ms keeps the response until 5500 ms, not 3000 ms.
        handler.removeCallbacks(rfidTimeout);
        handler.postDelayed(rfidTimeout, RESPONSE_TIMEOUT_MILLIS);
    }

    @Override
    public void timeoutControlQr() {
        // The same restart rule for the camera path; a pending card timeout is not touched here.
        handler.removeCallbacks(qrTimeout);
        handler.postDelayed(qrTimeout, RESPONSE_TIMEOUT_MILLIS);
    }

    @Override
    public void updateStatusToAccessTimeNotStarted() {
        updateStatus(accessTimeNotStartedMessage, accessDeniedColor);
    }

    @Override
    public void updateStatusTuFullCapacity() {
        updateStatus(fullCapacityMessage, accessDeniedColor);
    }

    @Override
    public void showEmptyActivitiesInfo() {
        // The empty-schedule text is read with getString at call time, not from a bound field.
        activityNameTextView.setText(getString(R.string.empty_schedules));
        scheduleTextView.setText("");
        remainingTimeTextView.setText("");
        capacityTextView.setText("");
        // Ends in the idle state, dropping any access status colour left from before.
        updateViewToIdleStatus();
    }

    @Override
    public void updateTime(String time) {
        textClock.setText(time);
    }

    @Override
    public void showLoading() {
        // The progress overlay is separate from the other wrappers; showing it hides none of them.
        progressBarWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBarWrapper.setVisibility(View.GONE);
    }

    /**
     * The single place that pairs a status text with its background colour; every updateStatusTo
     * method goes through it.
     */
    private void updateStatus(String message, int color) {
        activityStatusTextView.setText(message);
        activityStatusTextView.setBackgroundColor(color);
    }
}
