/*
 * Read access to the stored centre logo URL.
 */
package com.zalnerix.booking2.access_control.domain;

public interface IGetLastSettedCentreLogoImage {
    String getCentreLogoUrl();
}
