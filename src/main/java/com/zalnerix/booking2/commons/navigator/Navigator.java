/*
 * Wraps a Context in a weak reference and opens the app's screens from it, putting login data into
 * intent extras under the key constants declared here. Every go-to method does nothing once the
 * context has been collected. Most of them also finish the calling Activity after the launch, so
 * the new screen replaces it; centre selection and the master key screen open on top of it
 * instead. navigateSwitchCaseLoginType maps a LoginRedirection value to one of the go-to methods.
 */
package com.zalnerix.booking2.commons.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalnerix.booking2.access_control.view.activity.AccessControlActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.CentresActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.MasterKeyActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.MenuConfigActivity;
import com.zalnerix.booking2.login.view.activity.AccessActivity;
import com.zalnerix.booking2.login.view.navigation.LoginRedirection;
import com.zalnerix.booking2.login.view.navigation.LoginType;

import java.lang.ref.WeakReference;

public class Navigator {

    /**
     * Intent extra keys for login data; whatever reads these extras has to use the same strings.
     */
    public static final String LOGIN_TYPE = "login_type";
    public static final String LOGIN_REDIRECTION = "login_redirection";
    public static final String LOGIN_USER_NAME = "login_user_name";
    public static final String LOGIN_PASSWORD = "login_password";
    /**
     * Weak, so a Navigator does not keep an Activity alive after it is destroyed.
     */
    private final WeakReference<Context> contextWeakReference;

    public Navigator(Context context) {
        contextWeakReference = new WeakReference<>(context);
    }

    public void goToAccessControl() {
        Context context = getContext();
        if (context != null) {
            Intent accessControlIntent = new Intent(context, AccessControlActivity.class);
            startActivity(accessControlIntent);
            finish();
        }
    }

    /**
     * Same as goToAccessControl() but also puts the user's mail and password as extras.
     */
    public void goToAccessControl(String userMail, String password) {
        Context context = getContext();
        if (context != null) {
            Intent accessControlIntent = new Intent(context, AccessControlActivity.class);
            accessControlIntent.putExtra(LOGIN_USER_NAME, userMail);
            accessControlIntent.putExtra(LOGIN_PASSWORD, password);
            startActivity(accessControlIntent);
            finish();
        }
    }

    public void goToAccessAsClient(LoginType loginType, LoginRedirection loginRedirection) {
        Context context = getContext();
        if (context != null) {
            Intent accessIntent = new Intent(context, AccessActivity.class);
            accessIntent.putExtra(LOGIN_TYPE, loginType);
            accessIntent.putExtra(LOGIN_REDIRECTION, loginRedirection);
            startActivity(accessIntent);
            finish();
        }
    }

    public void navigateSwitchCaseLoginType(LoginRedirection loginRedirection) {
        // A null redirection makes this switch throw a NullPointerException; a value with no case
        // here falls to default and nothing happens.
        switch (loginRedirection) {
            case ToCentresSelection:
                goToCentresSelection();
                break;
            case ToAccessControl:
                goToAccessControl();
                break;
            case ToMenu:
                goToStaffMenu();
                break;
            default:
                break;
        }
    }

    public void goToCentresSelection() {
        Context context = getContext();
        if (context != null) {
            // Unlike most targets, the current Activity is not finished here, so it stays below
            // the new screen.
            context.startActivity(new Intent(context, CentresActivity.class));
        }
    }


    public void goToStaffMenu() {
        Context context = getContext();
        if (context != null) {
            context.startActivity(new Intent(context, MenuConfigActivity.class));
            finish();
        }
    }

    private void finish() {
        Context context = getContext();
        // Finishing applies only to an Activity; with any other kind of Context the call is
        // skipped.
        if (context != null && context instanceof Activity)
            ((Activity) context).finish();
    }

    private Context getContext() {
        return contextWeakReference.get();
    }

    /**
     * Reads the reference again because it may have been cleared since the caller checked it.
     */
    private void startActivity(Intent intent) {
        Context context = getContext();
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public void goToMasterKeysScreen() {
        Context context = getContext();
        if (context != null) {
            Intent masterKeysScreenIntent = new Intent(context, MasterKeyActivity.class);
            context.startActivity(masterKeysScreenIntent);
        }
    }
}
