/*
 * Read access to three display flags for the login buttons and the available-places section.
 */
package com.zalnerix.booking2.access_control.domain;

public interface IGetViewConfiguration {

    boolean shouldShownMemberLoginButton();

    boolean shouldShownStaffLoginButton();

    boolean shouldShownAvailablePlacesContainer();
}
