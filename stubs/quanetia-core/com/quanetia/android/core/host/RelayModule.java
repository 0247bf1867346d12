/*
 * Stand-in for the core host's relay module (see CoreHostStandIn): keeps each relay's state by
 * index instead of switching a real relay, and says on the terminal when one is driven or closes
 * (numbered from 1: index 0 is relay 1, as RelayService names it).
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
        switchOn(index);
        System.out.println("relay " + (index + 1) + " on");
    }

    /**
     * Opens the relay for duration seconds, then closes it.
     */
    @CoreModuleAPI(function = "relay/onWithDuration")
    public synchronized void onWithDuration(int index, int duration) {
        switchOn(index);
        System.out.println("relay " + (index + 1) + " on for " + duration + " s");
        Runnable closing = () -> off(index);
        closings.put(index, closing);
        handler.postDelayed(closing, duration * 1000L);
    }

    @CoreModuleAPI(function = "relay/off")
    public synchronized void off(int index) {
        cancelClosing(index);
        if (states.get(index)) System.out.println("relay " + (index + 1) + " off");
        states.put(index, false);
    }

    private void switchOn(int index) {
        cancelClosing(index);
        states.put(index, true);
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
