package com.zalnerix.booking2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalnerix.booking2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Booking";
  public static final int VERSION_CODE = 56;
  public static final String VERSION_NAME = "2.0.16";
}
