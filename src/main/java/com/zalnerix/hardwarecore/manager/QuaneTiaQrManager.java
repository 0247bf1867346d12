package com.zalnerix.hardwarecore.manager;

import android.content.Context;

import com.quanetia.android.core.interfaces.QRBarListener;
import com.quanetia.android.core.interfaces.SettingsInterface;
import com.quanetia.android.core.sdk.service.QrBarService;
import com.quanetia.android.core.sdk.service.SettingsService;

/**
 * The QuaneTia terminal's QR/bar code reader: while registered, each code read goes to the
 * listener. The listener may be null where only isHardwareAvailable is asked.
 */
public class QuaneTiaQrManager implements ReadHardwareManager {
    private final QRBarListener listener;

    public QuaneTiaQrManager(QRBarListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isHardwareAvailable() {
        return Boolean.TRUE.equals(SettingsService.INSTANCE.get(SettingsInterface.CommonKeys.QRBAR_READER.getKey(), false));
    }

    @Override
    public void registerHardware(Context context) {
        QrBarService.INSTANCE.register(context, listener);
    }

    @Override
    public void unregisterHardware(Context context) {
        QrBarService.INSTANCE.unregister(context, listener);
    }
}
