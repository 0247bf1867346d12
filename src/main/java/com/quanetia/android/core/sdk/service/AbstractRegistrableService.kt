package com.quanetia.android.core.sdk.service

import android.content.Context
import android.os.Build
import com.quanetia.android.core.interfaces.AbstractBroadcastReceiver

/**
 * A service whose listeners hear the core host's broadcasts, each through its own receiver,
 * registered on the application context until unregistered.
 */
abstract class AbstractRegistrableService<P : Any, L : Any> : AbstractService<P>() {

    private val receivers = HashMap<L, AbstractBroadcastReceiver>()

    protected abstract fun getReceiver(listener: L): AbstractBroadcastReceiver

    @Synchronized
    fun register(context: Context, listener: L) {
        if (receivers.containsKey(listener)) return
        val receiver = getReceiver(listener)
        // The broadcasts come from the core host, another app.
        if (Build.VERSION.SDK_INT >= 33) {
            context.applicationContext.registerReceiver(receiver, receiver.intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.applicationContext.registerReceiver(receiver, receiver.intentFilter)
        }
        receivers[listener] = receiver
    }

    @Synchronized
    fun unregister(context: Context, listener: L) {
        receivers.remove(listener)?.let { context.applicationContext.unregisterReceiver(it) }
    }
}
