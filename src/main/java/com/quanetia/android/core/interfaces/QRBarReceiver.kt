/*
 * Passes the code extra of each QRBAR_READ broadcast to the listener; a broadcast lacking that
 * string extra calls nothing.
 */
package com.quanetia.android.core.interfaces

import android.os.Bundle

class QRBarReceiver(private val listener: QRBarListener) : AbstractBroadcastReceiver(ACTION) {

    override fun onEvent(data: Bundle) {
        data.getString(EXTRA_CODE)?.let { listener.onQRBarRead(it) }
    }

    companion object {
        const val ACTION = "com.quanetia.android.core.action.QRBAR_READ"
        const val EXTRA_CODE = "code"
    }
}
