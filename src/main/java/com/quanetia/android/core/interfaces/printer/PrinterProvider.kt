package com.quanetia.android.core.interfaces.printer

import com.quanetia.android.core.library.Provider

/**
 * The ticket printer through the core host's "printer/..." functions. printTicket takes the
 * image as ByteArray.encode() gives it.
 */
class PrinterProvider(private val provider: Provider) {

    fun isPrinterConnected(): Boolean {
        return provider.invoke("printer/isPrinterConnected") as Boolean
    }

    fun printTicket(ticket: String): Boolean {
        return provider.invoke("printer/printTicket", ticket) as Boolean
    }
}
