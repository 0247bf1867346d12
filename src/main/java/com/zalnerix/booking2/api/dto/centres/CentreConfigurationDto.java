/*
 * Holds centre display settings read from JSON by Gson: whether member and staff login buttons and
 * available places in activity info are shown, plus a logo image URL. Flags absent from the JSON
 * stay false and the URL stays null.
 */
package com.zalnerix.booking2.api.dto.centres;

import com.google.gson.annotations.SerializedName;

public class CentreConfigurationDto {

    @SerializedName("showMemberLoginButton")
    private boolean showMemberLoginButton;

    @SerializedName("showStaffLoginButton")
    private boolean showStaffLoginButton;

    @SerializedName("showAvailablePlacesInActivityInfo")
    private boolean showAvailablePlacesInActivityInfo;

    /**
     * Stored as the plain string received; nothing here checks that it is a valid URL.
     */
    @SerializedName("urlLogoImage")
    private String urlLogoImage;

    public boolean isShowMemberLoginButton() {
        return showMemberLoginButton;
    }

    public void setShowMemberLoginButton(boolean showMemberLoginButton) {
        this.showMemberLoginButton = showMemberLoginButton;
    }

    public boolean isShowStaffLoginButton() {
        return showStaffLoginButton;
    }

    public void setShowStaffLoginButton(boolean showStaffLoginButton) {
        this.showStaffLoginButton = showStaffLoginButton;
    }

    public boolean isShowAvailablePlacesInActivityInfo() {
        return showAvailablePlacesInActivityInfo;
    }

    public void setShowAvailablePlacesInActivityInfo(
        boolean showAvailablePlacesInActivityInfo) {
        this.showAvailablePlacesInActivityInfo = showAvailablePlacesInActivityInfo;
    }

    public String getUrlLogoImage() {
        return urlLogoImage;
    }

    public void setUrlLogoImage(String urlLogoImage) {
        this.urlLogoImage = urlLogoImage;
    }
}
