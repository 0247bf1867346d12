/*
 * Defines integer keys used to store and read configuration values. All nine values are distinct;
 * only the selected-room capacity key is zero and the rest are negative.
 */
package com.zalnerix.booking2.centre_configuration.domain.model;

/**
 * Use constants like keys to save and get configuration values.
 */
public class AccessType {

  public static final int GENERAL_CENTER_KEY = -5;

  public static final int CAPACITY_CONTROL_SELECTED_ROOM_KEY = 0;

  public static final int CENTER_ACCESS_KEY = -1;

  public static final int ACCESS_AREAS_KEY = -2;

  public static final int INPUT_OPERATING_MODE_KEY = -3;

  public static final int OUTPUT_OPERATING_MODE_KEY = -4;

  public static final int QR_IDENTIFICATION_KEY = -6;

  public static final int RFID_NFC_KEY = -7;

  public static final int QR_QUANETIA_IDENTIFICATION_KEY = -8;

}
