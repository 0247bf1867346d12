/*
 * The screen calls the login presenter makes; getContext supplies the context for the default
 * error text when a denied login carries no message.
 */
package com.zalnerix.booking2.login.view.presenter;

import android.content.Context;

/**
 * The login screen as the presenter drives it.
 */
public interface ILoginView {

    Context getContext();

    void hideCardAccessButton();

    void showErrorDialog(String errorMessage);

    void showProgress();

    void hideProgress();

    void clearText();

    void disableButtons();

    void enableButtons();

    void showReaderReadyMessage();

    void hideReaderReadyMessage();

    void closeApp();
}
