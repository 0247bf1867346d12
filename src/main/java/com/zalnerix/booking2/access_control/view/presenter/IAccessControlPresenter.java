/*
 * Presenter for the access-control screen. It receives its view through setView and the QR reader
 * flag and context through initialize. It then handles code, card, member and button events, and
 * destroy tears it down.
 */
package com.zalnerix.booking2.access_control.view.presenter;

import android.content.Context;

public interface IAccessControlPresenter {
    void setView(IAccessControlView accessControlView);

    void initialize(boolean hasQrReader, Context context);

    void availableQRCodeRead();

    void onQRCodeRead(String code);

    void onAccessAsStaffButtonClicked();

    void onAccessAsMemberButtonClicked();

    void acceptPermission();

    String getTime();

    void onQRBarCodeRead(String code);

    void checkAccessStatus(String hourMinute);

    void onAccessByMember(String memberId, String userPin);

    void onReadCard(String cardNumber);

    void destroy();
}
