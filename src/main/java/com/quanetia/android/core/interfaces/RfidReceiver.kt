/*
 * Passes the rfid extra of each RFID_READ broadcast to the listener; a broadcast lacking that
 * string extra calls nothing.
 */
package com.quanetia.android.core.interfaces

import android.os.Bundle

class RfidReceiver(private val listener: RfidListener) : AbstractBroadcastReceiver(ACTION) {

    override fun onEvent(data: Bundle) {
        data.getString(EXTRA_RFID)?.let { listener.onRfidRead(it) }
    }

    companion object {
        const val ACTION = "com.quanetia.android.core.action.RFID_READ"
        const val EXTRA_RFID = "rfid"
    }
}
