package com.zalnerix.booking2.application;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.quanetia.android.core.sdk.service.AbstractService;
import com.zalnerix.booking2.api.base.VolleyHandler;

/**
 * The application. It gives static access to the application context for code that has none of
 * its own, such as the URL constants and the data sources.
 */
public class TGApplication extends Application {

    private static TGApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The QuaneTia services (relay, QR reader) reach the core host through this context.
        AbstractService.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static TGApplication getInstance() {
        return instance;
    }

    /**
     * The queue VolleyHandler adds every request to, so cancelAll on it reaches them all.
     */
    public RequestQueue getRequestQueue() {
        return VolleyHandler.getInstance(this).getRequestQueue();
    }
}
