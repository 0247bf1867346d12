/*
 * Top-level Gson model pairing a Centre read from key center with a token read from key
 * tokenAccess; it is filled only by Gson or the setters.
 */
package com.zalnerix.booking2.centre_configuration.domain.model;

import com.google.gson.annotations.SerializedName;

public class Configuration {

  @SerializedName("center")
  private Centre center;

  @SerializedName("tokenAccess")
  private String centerToken;

  public String getCenterToken() {
    return centerToken;
  }

  public void setCenterToken(String centerToken) {
    this.centerToken = centerToken;
  }

  public Centre getCenter() {
    return center;
  }

  public void setCenter(Centre center) {
    this.center = center;
  }
}
