/*
 * Bundles everything needed to save a centre configuration: the centre, the chosen room and four
 * conversion flags. Most read methods delegate to the centre, to its nested configuration or to
 * the room, so those objects must be set before the matching getter is called. The flags are plain
 * fields with setters, so a caller can build the object and then adjust the flags before passing
 * it to the save interactor, which reads the time zone and forwards the whole object.
 */
package com.zalnerix.booking2.centre_configuration.domain.interactor.centre_configuration;

import com.zalnerix.booking2.centre_configuration.domain.model.Centre;
import com.zalnerix.booking2.centre_configuration.domain.model.Room;

public class SaveConfigurationParams {

    private Centre centre;
    private Room room;
    private boolean shouldConvertToDecimalInMemberLogin;
    private boolean shouldConvertToHexadecimal;
    private boolean shouldConvertHexadecimalToDecimalReverse;
    private boolean shouldConvertToDecimalReverse;

    /**
     * Leaves room null and all four flags false, so getRoomId and getRoomName throw
     * NullPointerException on an object built this way.
     */
    public SaveConfigurationParams(Centre centre) {
        this.centre = centre;
    }

    public SaveConfigurationParams(
            Centre centre,
            Room room,
            boolean shouldConvertToDecimalInMemberLogin,
            boolean shouldConvertToHexadecimal,
            boolean shouldConvertHexadecimalToDecimalReverse,
            boolean shouldConvertToDecimalReverse) {
        this.room = room;
        this.centre = centre;
        this.shouldConvertToDecimalInMemberLogin = shouldConvertToDecimalInMemberLogin;
        this.shouldConvertToHexadecimal = shouldConvertToHexadecimal;
        this.shouldConvertHexadecimalToDecimalReverse = shouldConvertHexadecimalToDecimalReverse;
        this.shouldConvertToDecimalReverse = shouldConvertToDecimalReverse;
    }

    /**
     * Reads straight from the room with no null check.
     */
    public int getRoomId() {
        return room.getId();
    }

    public String getTimeZone() {
        return centre.getTimeZone();
    }

    public String getCodeLanguage() {
        return centre.getCodeLanguage();
    }

    public String getRoomName() {
        return room.getName();
    }

    /**
     * The logo URL and the three show flags below come from the centre's nested configuration
     * object rather than from the centre itself.
     */
    public String getUrlCentreImage() {
        return centre.getCentreConfiguration().getUrlLogoImage();
    }

    public boolean showMemberLoginButton() {
        return centre.getCentreConfiguration().shouldShowMemberLoginButton();
    }

    public boolean showStaffLoginButton() {
        return centre.getCentreConfiguration().shouldShowStaffLoginButton();
    }

    public boolean showAvailablePlaces() {
        return centre.getCentreConfiguration().shouldShowAvailablePlacesInActivityInfo();
    }

    /**
     * Unlike the other three flag getters, this one has no "is" prefix, so bean-style tools that
     * look for isX or getX will not find it.
     */
    public boolean shouldConvertToDecimalInMemberLogin() {

        return shouldConvertToDecimalInMemberLogin;

    }

    public void setShouldConvertToDecimalInMemberLogin(boolean shouldConvertToDecimalInMemberLogin) {

        this.shouldConvertToDecimalInMemberLogin = shouldConvertToDecimalInMemberLogin;

    }

    public boolean isShouldConvertToHexadecimal() {

        return shouldConvertToHexadecimal;

    }

    public void setShouldConvertToHexadecimal(boolean shouldConvertToHexadecimal) {

        this.shouldConvertToHexadecimal = shouldConvertToHexadecimal;

    }

    public boolean isShouldConvertHexadecimalToDecimalReverse() {

        return shouldConvertHexadecimalToDecimalReverse;

    }

    public void setShouldConvertHexadecimalToDecimalReverse(boolean shouldConvertHexadecimalToDecimalReverse) {

        this.shouldConvertHexadecimalToDecimalReverse = shouldConvertHexadecimalToDecimalReverse;

    }

    public boolean isShouldConvertToDecimalReverse() {

        return shouldConvertToDecimalReverse;

    }

    public void setShouldConvertToDecimalReverse(boolean shouldConvertToDecimalReverse) {

        this.shouldConvertToDecimalReverse = shouldConvertToDecimalReverse;

    }

    /**
     * Returns the held centre itself rather than a copy, so changes made through it show up in
     * every later getter.
     */
    public Centre getCentre() {
        return centre;
    }

    public Room getRoom() {
        return this.room;
    }

    public String getCenterToken() {
        return "";
    }
}
