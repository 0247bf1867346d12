package com.quanetia.android.core.interfaces

/**
 * Called with the number of each card that the terminal's RFID reader reads.
 */
fun interface RfidListener {
    fun onRfidRead(rfid: String)
}
