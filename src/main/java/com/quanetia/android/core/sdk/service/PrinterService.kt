/*
 * Exposes printer status checks and ticket printing through the PrinterProvider from
 * getAbstractProvider, turning any Exception into a logged false result instead of a throw.
 */
package com.quanetia.android.core.sdk.service

import android.graphics.Bitmap
import android.util.Log
import com.quanetia.android.core.interfaces.encode
import com.quanetia.android.core.interfaces.printer.PrinterProvider
import java.io.ByteArrayOutputStream

object PrinterService : AbstractService<PrinterProvider>(){

    private const val TAG = "PrinterService"

    fun isPrinterConnected(): Boolean {
        return try {
            getAbstractProvider().isPrinterConnected()
        } catch (e: Exception) {
            Log.e(TAG, "IsPrinterConnected error: ${e.message}")
            false
        }
    }

    fun printTicket(ticket: Bitmap): Boolean {
        return try {
            // The bitmap is compressed to JPEG at quality 100 in memory, and those bytes are
            // passed through encode() before the provider receives them.
            val baos = ByteArrayOutputStream()
            ticket.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val imgBytes: ByteArray = baos.toByteArray()
            // The caller's bitmap is recycled here, so it must not be used after this call; if
            // compress throws first, recycle is skipped.
            ticket.recycle()
            getAbstractProvider().printTicket(imgBytes.encode())
        } catch (e: Exception) {
            Log.e(TAG, "PrintTicket error: ${e.message}")
            false
        }
    }
}
