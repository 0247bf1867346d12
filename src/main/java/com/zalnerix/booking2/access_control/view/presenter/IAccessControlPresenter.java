package com.zalnerix.booking2.access_control.view.presenter;

import android.content.Context;

/**
 * Actions the access-control screen passes to its presenter: QR, barcode and card reads, button
 * clicks, and teardown.
 */
public interface IAccessControlPresenter {
    void setView(IAccessControlView accessControlView);

    void initialize(boolean isTunnelService, Context context);

    void availableQRCodeRead();

    void onQRCodeRead(String code);

    void onAccessAsStaffButtonClicked();

    void onAccessAsMemberButtonClicked();

    void acceptPermission();

    String getTime();

    void onQRBarCodeRead(String code);

    void checkAccessStatus(String rfid);

    void onAccessByMember(String rfid, String activityId);

    void onReadCard(String rfid);

    void destroy();
}
