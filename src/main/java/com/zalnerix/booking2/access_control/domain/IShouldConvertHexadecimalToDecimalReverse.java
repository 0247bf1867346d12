/*
 * Stores and reads one boolean flag through a save method and a query method.
 */
package com.zalnerix.booking2.access_control.domain;

public interface IShouldConvertHexadecimalToDecimalReverse {
    void saveShoulConvertHexadecimalToDecimalReverse(final boolean shouldConvert);
    boolean shouldConvertHexadecimalToDecimalReverse();
}
