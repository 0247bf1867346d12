/*
 * Registrable RFID event service with no provider; getReceiver wraps each RfidListener in a new
 * RfidReceiver.
 */
package com.quanetia.android.core.sdk.service

import com.quanetia.android.core.interfaces.RfidListener
import com.quanetia.android.core.interfaces.RfidReceiver

object RfidService: AbstractRegistrableService<NoProvider, RfidListener>() {
    override fun getReceiver(listener: RfidListener): RfidReceiver {
        return RfidReceiver( listener)
    }
}
