/*
 * Holds one centre as read from JSON by Gson: name, rooms, time zone, language code and a nested
 * CentreConfiguration, each mapped from the key in its SerializedName annotation. The centre token
 * has no annotation, so Gson can fill it only from a key spelled like the field name centerToken;
 * otherwise it comes from the constructor or the setter. Configuration wraps a Centre together
 * with its own separately keyed token.
 */
package com.zalnerix.booking2.centre_configuration.domain.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Centre {

  @SerializedName("name")
  private String name;

  @SerializedName("rooms")
  private List<Room> mRoomCollection;

  @SerializedName("timeZone")
  private String timeZone;

  @SerializedName("codeLanguage")
  private String codeLanguage;

  @SerializedName("centerConfiguration")
  private CentreConfiguration centreConfiguration;

  /**
   * No SerializedName, so the JSON key must match the field name exactly.
   */
  private String centerToken;

  public Centre(String name, List<Room> mRoomCollection, String timeZone, String codeLanguage,
      CentreConfiguration centreConfiguration, String centerToken) {
    this.name = name;
    this.mRoomCollection = mRoomCollection;
    this.timeZone = timeZone;
    this.codeLanguage = codeLanguage;
    this.centreConfiguration = centreConfiguration;
    this.centerToken = centerToken;
  }

  public String getCodeLanguage() {
    return codeLanguage;
  }

  public void setCodeLanguage(String codeLanguage) {
    this.codeLanguage = codeLanguage;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Returns the stored list itself, not a copy, so changes made through it change this centre's
   * rooms.
   */
  public List<Room> getmRoomCollection() {
    return mRoomCollection;
  }

  public void setmRoomCollection(
      List<Room> mRoomCollection) {
    this.mRoomCollection = mRoomCollection;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }

  public CentreConfiguration getCentreConfiguration() {
    return centreConfiguration;
  }

  public void setCentreConfiguration(CentreConfiguration centreConfiguration) {
    this.centreConfiguration = centreConfiguration;
  }

  public String getCenterToken() {
    return centerToken;
  }

  public void setCenterToken(String centerToken) {
    this.centerToken = centerToken;
  }
}
