/*
 * Pairs a setter and a getter for one stored boolean flag.
 */
package com.zalnerix.booking2.access_control.domain;

public interface IShouldConvertToHexadecimal {
    void saveShoulConvertToHexadecimal(final boolean shouldConvert);
    boolean shouldConvertToHexadecimal();
}
