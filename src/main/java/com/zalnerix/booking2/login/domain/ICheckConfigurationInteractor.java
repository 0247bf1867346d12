/*
 * Reports whether the stored configuration is complete.
 */
package com.zalnerix.booking2.login.domain;

public interface ICheckConfigurationInteractor {
    boolean isApplicationConfigured();
}
