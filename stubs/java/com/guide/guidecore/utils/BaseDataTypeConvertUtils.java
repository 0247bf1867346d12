/*
 * Stand-in for the IR temperature camera maker's SDK (com.guide.guidecore), which no registry
 * serves: a plain device stand-in with the members IRService calls, not the maker's code.
 */
package com.guide.guidecore.utils;

import java.util.Locale;

/**
 * Stand-in for the IR camera SDK's number formatting (the SDK is served by no registry). The
 * decimal point is always a dot, so the values can be joined with commas.
 */
public final class BaseDataTypeConvertUtils {

    private BaseDataTypeConvertUtils() {
    }

    public static String float2StrWithOneDecimal(float value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
