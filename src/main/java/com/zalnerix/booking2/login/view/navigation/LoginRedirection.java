package com.zalnerix.booking2.login.view.navigation;

import java.io.Serializable;

/**
 * Where the login screen goes once access is granted. It travels as an intent extra.
 */
public enum LoginRedirection implements Serializable {
    ToCentresSelection,
    ToAccessControl,
    ToMenu
}
