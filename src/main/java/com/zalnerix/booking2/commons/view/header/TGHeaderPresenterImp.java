package com.zalnerix.booking2.commons.view.header;

import com.zalnerix.booking2.access_control.domain.IGetLastSettedCentreLogoImage;
import com.zalnerix.booking2.access_control.domain.IGetTimerInteractor;

import java.util.Locale;

/**
 * Drives TGHeader: pushes the centre logo once and keeps the clock text updated from the timer
 * interactor.
 */
public class TGHeaderPresenterImp implements IGetTimerInteractor.GetTimerListener{
    /**
     * View that contents the header
     */
    private final ITGHeaderView view;

    /**
     * DataSource that provide the url that contents the centre logo.
     * Used to load the centre logo into {@link TGHeader}
     */
    private final IGetLastSettedCentreLogoImage getLastSettedCentreLogoImage;

    /**
     * Interactor to get the timer
     */
    private final IGetTimerInteractor getTimerInteractor;

    /**
     * Main constructor, provide this component with necessary dependencies
     * to work properly
     */
    public TGHeaderPresenterImp(IGetLastSettedCentreLogoImage getLastSettedCentreLogoImage, ITGHeaderView view, IGetTimerInteractor getTimerInteractor){
        this.getLastSettedCentreLogoImage = getLastSettedCentreLogoImage;
        this.view = view;
        this.getTimerInteractor = getTimerInteractor;
    }

    /**
     * Shows the time once right away, without starting the ticks.
     */
    public void initialize() {
        if (view != null) {
            loadCentreLogoImage();
            view.updateTime(getTimerInteractor.getTime());
        }
    }

    /**
     * Provide the url of the centre logo image to the view and the view will loadCentreLogoFromUrl the image
     */
    public void loadCentreLogoImage() {
        String urlImageLogoCentre = getLastSettedCentreLogoImage.getCentreLogoUrl();
        view.loadCentreLogoFromUrl(urlImageLogoCentre);
    }

    public void startTimer() {
        // The current time is pushed right after registering, because ticks arrive only on minute
        // changes.
        getTimerInteractor.initTimer(this);
        if (view != null) {
            view.updateTime(getTimerInteractor.getTime());
        }
    }

    public void stopTimer() {
        getTimerInteractor.destroyTimer();
    }

    @Override
    public void onTickMinute(int hours, int minutes) {
        if (view != null) {
            // Formats as two-digit hours and minutes, for example 9 and 5 give "09:05". Digits
            // follow the device locale.
            view.updateTime(String.format(Locale.getDefault(),"%02d:%02d", hours, minutes));
        }
    }

    @Override
    public void onDayChanged() {
        //Do nothing
    }
}
