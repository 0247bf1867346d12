/*
 * Collects the device's Android ID, model, manufacturer and OS release into the parameters used to
 * register the device.
 */
package com.zalnerix.booking2.commons.functions;

import android.os.Build;
import android.provider.Settings;

import com.zalnerix.booking2.api.params_request.ParamsForRegistrerDevices;
import com.zalnerix.booking2.application.TGApplication;

public class System {

    public static ParamsForRegistrerDevices prepareDeviceData() {
        ParamsForRegistrerDevices params=null;
        try {
            // Needs the application context to be available; if it or any later read throws,
            // params stays null.
            String uid = Settings.Secure.getString(TGApplication.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String modelName = Build.MODEL;
            String brandName = Build.MANUFACTURER;
            final String systemVersion = Build.VERSION.RELEASE;
            params = new ParamsForRegistrerDevices(uid,modelName,brandName,systemVersion);
        }catch (Exception e){
           e.printStackTrace();
        }
        // Any failure is printed and swallowed, and the caller then gets an instance built with
        // the no-argument constructor rather than null.
        return params != null ? params : new ParamsForRegistrerDevices();
    }
}
