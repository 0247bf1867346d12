package com.quanetia.android.shellutils.usecases.interfaces

import java.lang.reflect.InvocationTargetException

/**
 * Reads and writes system properties. The property calls may raise the reflective exceptions of
 * android.os.SystemProperties.
 */
interface IPropertyCommands {
    fun enablePowerOff(enable: Boolean)
    @get:Throws(IllegalAccessException::class, InvocationTargetException::class)
    val isAdbRunning: Boolean
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getAdbPort(): Int
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun enableAdbOverTcp()
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun disableAdbOverTcp()
    @get:Throws(IllegalAccessException::class, InvocationTargetException::class)
    @set:Throws(IllegalAccessException::class, InvocationTargetException::class)
    var hostName: String

    companion object {
        /** service.adb.tcp.port value that makes adbd listen on TCP. */
        const val DEFAULT_ADB_PORT = "5555"
        /** service.adb.tcp.port value that keeps adbd on USB only. */
        const val DISABLE_ADB_PORT = "-1"
    }
}
