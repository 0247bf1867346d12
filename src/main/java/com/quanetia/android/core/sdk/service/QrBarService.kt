/*
 * Registrable QR/barcode event service with no provider; getReceiver wraps each QRBarListener in a
 * new QRBarReceiver.
 */
package com.quanetia.android.core.sdk.service

import com.quanetia.android.core.interfaces.AbstractBroadcastReceiver
import com.quanetia.android.core.interfaces.QRBarListener
import com.quanetia.android.core.interfaces.QRBarReceiver

object QrBarService: AbstractRegistrableService<NoProvider, QRBarListener>() {

    override fun getReceiver(listener: QRBarListener): AbstractBroadcastReceiver {
        return QRBarReceiver( listener)
    }
}
