/*
 * Stand-in for the core host's RFID and QR/bar code reader modules (see CoreHostStandIn): a test
 * or the terminal driver injects a read, which is broadcast as the real readers' reads are.
 */
package com.quanetia.android.core.host;

import android.content.Context;
import android.os.Bundle;

import com.quanetia.android.core.interfaces.QRBarReceiver;
import com.quanetia.android.core.interfaces.RfidReceiver;
import com.quanetia.android.core.library.CoreModule;

public class ReaderModule extends CoreModule {

    public ReaderModule(Context context) {
        super(context, context.getResources());
    }

    public void injectRfid(String rfid) {
        Bundle data = new Bundle();
        data.putString(RfidReceiver.EXTRA_RFID, rfid);
        broadcast(RfidReceiver.ACTION, data);
    }

    public void injectQrBar(String code) {
        Bundle data = new Bundle();
        data.putString(QRBarReceiver.EXTRA_CODE, code);
        broadcast(QRBarReceiver.ACTION, data);
    }
}
