package com.quanetia.android.core.interfaces

/**
 * Called with the text of each QR or bar code that the terminal's reader reads.
 */
fun interface QRBarListener {
    fun onQRBarRead(code: String)
}
