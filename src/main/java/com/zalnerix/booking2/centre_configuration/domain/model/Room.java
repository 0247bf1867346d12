/*
 * Describes a room read by Gson from idRoom, name, publicToken and isControlCapacity, plus an
 * unannotated option value set in code. CentresActivity also shows lists of Room as operating-mode
 * choices.
 */
package com.zalnerix.booking2.centre_configuration.domain.model;

import com.google.gson.annotations.SerializedName;

public class Room {

  @SerializedName("idRoom")
  private int id;

  @SerializedName("name")
  private String name;

  @SerializedName("publicToken")
  private String publicToken;

  /**
   * Has no SerializedName and is not among the Gson keys above, so it normally keeps its default 0
   * unless a constructor or setOption assigns it.
   */
  private int option;

  @SerializedName("isControlCapacity")
  private boolean isControlCapacity;

  public Room(int id, String name, String publicToken, int option, boolean isControlCapacity) {
    this.id = id;
    this.name = name;
    this.publicToken = publicToken;
    this.option = option;
    this.isControlCapacity = isControlCapacity;
  }

  /**
   * Same as the five-argument constructor with option fixed at 0.
   */
  public Room(int id, String name, String publicToken, boolean isControlCapacity) {
    this.option = 0;
    this.id = id;
    this.name = name;
    this.publicToken = publicToken;
    this.isControlCapacity = isControlCapacity;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPublicToken() {
    return publicToken;
  }

  public void setPublicToken(String publicToken) {
    this.publicToken = publicToken;
  }

  public int getOption() {
    return this.option;
  }

  public void setOption(int option) {
    this.option = option;
  }

  public boolean isControlCapacity() {
    return isControlCapacity;
  }

  public void setControlCapacity(boolean controlCapacity) {
    isControlCapacity = controlCapacity;
  }
}
