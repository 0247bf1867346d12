package com.zalnerix.booking2.api;

/**
 * Holds one model name string that is public and static but not final.
 */
public class Models {

    public static String QUANETIA_MODEL = "QuaneTia";
}
