package com.zalnerix.booking2.login.view.presenter;

import com.zalnerix.booking2.access_control.domain.IGetLastSettedCentreConfiguredInteractor;
import com.zalnerix.booking2.api.params_request.BaseParamsForStaffAccess;
import com.zalnerix.booking2.api.params_request.ParamsForStaffAccessWithCard;
import com.zalnerix.booking2.commons.navigator.Navigator;
import com.zalnerix.booking2.commons.view.ErrorMessageFactory;
import com.zalnerix.booking2.login.domain.ICheckConfigurationInteractor;
import com.zalnerix.booking2.login.domain.IRequestAccessInteractor;
import com.zalnerix.booking2.login.view.navigation.LoginRedirection;
import com.zalnerix.booking2.login.view.navigation.LoginType;

/**
 * Staff logs in by user and password or by card, and a granted login goes where the
 * LoginRedirection says. A member's user and password are not checked here: they go on to the
 * access-control screen, which checks them in to the current activity.
 */
public class AccessPresenterImpl implements IAccessPresenter, IRequestAccessInteractor.OnRequestAccessByStaff {

    private final ICheckConfigurationInteractor checkConfigurationInteractor;
    private final IRequestAccessInteractor requestAccessInteractor;
    private final IGetLastSettedCentreConfiguredInteractor getLastSettedCentreConfiguredInteractor;
    private final Navigator navigator;
    private ILoginView view;
    private LoginType loginType;
    private LoginRedirection loginRedirection;

    public AccessPresenterImpl(ILoginView view,
                               ICheckConfigurationInteractor checkConfigurationInteractor,
                               IRequestAccessInteractor requestAccessInteractor,
                               IGetLastSettedCentreConfiguredInteractor getLastSettedCentreConfiguredInteractor,
                               Navigator navigator) {
        this.view = view;
        this.checkConfigurationInteractor = checkConfigurationInteractor;
        this.requestAccessInteractor = requestAccessInteractor;
        this.getLastSettedCentreConfiguredInteractor = getLastSettedCentreConfiguredInteractor;
        this.navigator = navigator;
    }

    @Override
    public void initialize(LoginType loginType, LoginRedirection loginRedirection) {
        this.loginType = loginType;
        this.loginRedirection = loginRedirection;
        // A configured device starts on the access-control screen; only an unconfigured one asks
        // staff to log in and pick the centre.
        if (loginType == LoginType.FirstLogin && checkConfigurationInteractor.isApplicationConfigured()) {
            navigator.goToAccessControl();
            return;
        }
        // The card login is sent with the configured centre, so it is offered to staff coming from
        // the access-control screen only.
        if (loginType != LoginType.AsStaff) {
            view.hideCardAccessButton();
        }
    }

    @Override
    public void requestAccess(String userName, String password) {
        if (loginType == LoginType.AsMember) {
            navigator.goToAccessControl(userName, password);
            return;
        }
        showRequestInProgress();
        requestAccessInteractor.requestLoginApp(new BaseParamsForStaffAccess(userName, password), this);
    }

    @Override
    public void onReadCard(String cardCode) {
        showRequestInProgress();
        requestAccessInteractor.requestConfigurationAccessWithCard(
                new ParamsForStaffAccessWithCard(getLastSettedCentreConfiguredInteractor.getCenterToken(), cardCode),
                this);
    }

    @Override
    public void onAccessGranted() {
        if (view != null) {
            view.hideProgress();
            view.clearText();
            navigator.navigateSwitchCaseLoginType(loginRedirection);
        }
    }

    @Override
    public void onAccessDenied(String message) {
        if (view != null) {
            view.hideProgress();
            view.enableButtons();
            // A failure without an answer from the server, such as a timeout, carries no message.
            view.showErrorDialog(message != null ? message : ErrorMessageFactory.create(view.getContext(), null));
        }
    }

    @Override
    public void onCancelPressed() {
        leave();
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    @Override
    public void cancelAsynchronousTask() {
        requestAccessInteractor.cancelLoginApp();
        requestAccessInteractor.cancelConfigurationAccessWithCard();
    }

    @Override
    public void destroy() {
        view = null;
    }

    /**
     * The first login has nowhere to go back to, so the app closes. Staff and members came from
     * the access-control screen and return to it.
     */
    private void leave() {
        cancelAsynchronousTask();
        if (loginType == LoginType.FirstLogin) {
            view.closeApp();
        } else {
            navigator.goToAccessControl();
        }
    }

    private void showRequestInProgress() {
        view.showProgress();
        view.disableButtons();
    }
}
