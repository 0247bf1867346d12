package com.zalnerix.booking2.commons.view.header;

/**
 * Any implementation of {@link TGHeader}
 * must implements this interface.
 */
interface ITGHeaderView {

    /**
     * Set the centre logo image
     * @param urlLogo image url
     */
    void loadCentreLogoFromUrl(String urlLogo);

    /**
     * Update the time of the view
     */
    void updateTime(String time);

    /**
     * Stop the timer
     */
    void stopTimer();

    /**
     * Start the timer that keeps the shown time current. Pair each start with stopTimer.
     */
    void startTimer();
}
