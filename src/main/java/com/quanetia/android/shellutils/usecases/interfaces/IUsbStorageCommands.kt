/*
 * Declares finding the USB storage path and telling whether such storage is attached.
 */
package com.quanetia.android.shellutils.usecases.interfaces

interface IUsbStorageCommands {
    fun getUsbStoragePath(): String
    val isUsbStorageConnected: Boolean
}
