package com.zalnerix.booking2.login.view.presenter;

import com.zalnerix.booking2.login.view.navigation.LoginRedirection;
import com.zalnerix.booking2.login.view.navigation.LoginType;

/**
 * Login screen events: typed credentials, a card read, cancel and back.
 */
public interface IAccessPresenter {

    void initialize(LoginType loginType, LoginRedirection loginRedirection);

    void requestAccess(String userName, String password);

    void onReadCard(String cardCode);

    void onCancelPressed();

    void onBackPressed();

    /**
     * Cancels the pending staff login requests, by password and by card.
     */
    void cancelAsynchronousTask();

    void destroy();
}
