/*
 * Stand-in for the core host's relay module (see CoreHostStandIn): keeps each relay's state by
 * index instead of switching a real relay.
 */
package com.quanetia.android.core.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.quanetia.android.core.library.CoreModule;
import com.quanetia.android.core.library.CoreModuleAPI;

public class RelayModule extends CoreModule {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseBooleanArray states = new SparseBooleanArray();
    private final SparseArray<Runnable> closings = new SparseArray<>();

    public RelayModule(Context context) {
        super(context, context.getResources());
    }

    @CoreModuleAPI(function = "relay/on")
    public synchronized void on(int index) {
        cancelClosing(index);
        states.put(index, true);
    }

    /**
     * Opens the relay for duration seconds, then closes it.
     */
    @CoreModuleAPI(function = "relay/onWithDuration")
    public synchronized void onWithDuration(int index, int duration) {
        on(index);
        Runnable closing = () -> off(index);
        closings.put(index, closing);
        handler.postDelayed(closing, duration * 1000L);
    }

    @CoreModuleAPI(function = "relay/off")
    public synchronized void off(int index) {
        cancelClosing(index);
        states.put(index, false);
    }

    public synchronized boolean isOn(int index) {
        return states.get(index);
    }

    private void cancelClosing(int index) {
        Runnable closing = closings.get(index);
        if (closing != null) {
            handler.removeCallbacks(closing);
            closings.remove(index);
        }
    }
}
