/*
 * Carries a centre's display settings (logo URL, login buttons, available places, custom colour)
 * and three capacity-control flags. Gson fills it from the keys in the SerializedName annotations,
 * or it is built through the constructor. The show flags are read through shouldShow methods and
 * the capacity flags through isActive methods. The setters drop the is prefix, so
 * setActiveControlCapacity writes isActiveControlCapacity.
 */
package com.zalnerix.booking2.centre_configuration.domain.model;

import com.google.gson.annotations.SerializedName;

public class CentreConfiguration {

  @SerializedName("urlLogoImage")
  private String urlLogoImage;

  /**
   * When a key is missing from the JSON, Gson leaves the field at its Java default: false for
   * these booleans and null for the strings.
   */
  @SerializedName("showMemberLoginButton")
  private boolean showMemberLoginButton;

  @SerializedName("showStaffLoginButton")
  private boolean showStaffLoginButton;

  @SerializedName("showAvailablePlacesInActivityInfo")
  private boolean showAvailablePlacesInActivityInfo;

  @SerializedName("customColor")
  private String customColor;

  /**
   * The three capacity flags are independent; nothing here requires the module flag to be true
   * before the centre-wide or room flags take effect.
   */
  @SerializedName("isActiveControlCapacityModule")
  private boolean isActiveControlCapacityModule;

  @SerializedName("isActiveControlCapacity")
  private boolean isActiveControlCapacity;

  @SerializedName("isActiveControlCapacityRooms")
  private boolean isActiveControlCapacityRooms;

  /**
   * Arguments are positional, and after customColor the three capacity booleans come in the order
   * module, centre-wide, rooms. Swapping two of them still compiles, so callers must keep this
   * order.
   */
  public CentreConfiguration(String urlLogoImage, boolean showMemberLoginButton,
      boolean showStaffLoginButton, boolean showAvailablePlacesInActivityInfo, String customColor,
      boolean isActiveControlCapacityModule, boolean isActiveControlCapacity, boolean isActiveControlCapacityRooms) {
    this.urlLogoImage = urlLogoImage;
    this.showMemberLoginButton = showMemberLoginButton;
    this.showStaffLoginButton = showStaffLoginButton;
    this.showAvailablePlacesInActivityInfo = showAvailablePlacesInActivityInfo;
    this.customColor = customColor;
    this.isActiveControlCapacityModule = isActiveControlCapacityModule;
    this.isActiveControlCapacity = isActiveControlCapacity;
    this.isActiveControlCapacityRooms = isActiveControlCapacityRooms;
  }

  public String getUrlLogoImage() {
    return urlLogoImage;
  }

  public void setUrlLogoImage(String urlLogoImage) {
    this.urlLogoImage = urlLogoImage;
  }

  public boolean shouldShowMemberLoginButton() {
    return showMemberLoginButton;
  }

  public void setShowMemberLoginButton(boolean showMemberLoginButton) {
    this.showMemberLoginButton = showMemberLoginButton;
  }

  public boolean shouldShowStaffLoginButton() {
    return showStaffLoginButton;
  }

  public void setShowStaffLoginButton(boolean showStaffLoginButton) {
    this.showStaffLoginButton = showStaffLoginButton;
  }

  public boolean shouldShowAvailablePlacesInActivityInfo() {
    return showAvailablePlacesInActivityInfo;
  }

  public void setShowAvailablePlacesInActivityInfo(boolean showAvailablePlacesInActivityInfo) {
    this.showAvailablePlacesInActivityInfo = showAvailablePlacesInActivityInfo;
  }

  public String getCustomColor() {
    return customColor;
  }

  public void setCustomColor(String customColor) {
    this.customColor = customColor;
  }

  public boolean isActiveControlCapacityModule() {
    return isActiveControlCapacityModule;
  }

  /**
   * The parameter name drops the is prefix, so the plain assignment reaches the field without a
   * this qualifier; the other two capacity setters rely on the same naming.
   */
  public void setActiveControlCapacityModule(boolean activeControlCapacityModule) {
    isActiveControlCapacityModule = activeControlCapacityModule;
  }

  public boolean isActiveControlCapacity() {
    return isActiveControlCapacity;
  }

  public void setActiveControlCapacity(boolean activeControlCapacity) {
    isActiveControlCapacity = activeControlCapacity;
  }

  public boolean isActiveControlCapacityRooms() {
    return isActiveControlCapacityRooms;
  }

  public void setActiveControlCapacityRooms(boolean activeControlCapacityRooms) {
    isActiveControlCapacityRooms = activeControlCapacityRooms;
  }
}
