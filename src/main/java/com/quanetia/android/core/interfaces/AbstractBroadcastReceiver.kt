package com.quanetia.android.core.interfaces

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

/**
 * Receives one core host event action (sent by CoreModule.broadcast) and hands its extras on.
 */
abstract class AbstractBroadcastReceiver(private val action: String) : BroadcastReceiver() {

    val intentFilter: IntentFilter
        get() = IntentFilter(action)

    override fun onReceive(context: Context, intent: Intent) {
        // The core host sends its events sticky; the copy replayed on registering is an old
        // event, not a new read.
        if (isInitialStickyBroadcast) return
        onEvent(intent.extras ?: Bundle())
    }

    protected abstract fun onEvent(data: Bundle)
}
