/*
 * Reads and writes Android system properties for ADB state, the ADB TCP port and the host name by
 * reflection on android.os.SystemProperties, and switches power-off through a root shell command.
 * The init block looks up the static get and set methods once, and getProp and setProp invoke them
 * with a null receiver. If the lookup fails, both stay null, so setters do nothing and readers
 * fall back to false, -1 or "Unknown".
 */
package com.quanetia.android.shellutils.usecases

import com.quanetia.android.shellutils.usecases.interfaces.IPropertyCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import java.lang.reflect.Method

class PropertyCommands(private val exec: IRunCommand) : IPropertyCommands {
    var clazz: Class<*>? = null
    var getMethod: Method? = null
    var setMethod: Method? = null

    /**
     * Any lookup failure is swallowed, leaving whichever fields were not yet assigned as null.
     */
    init {
        try {
            clazz = Class.forName("android.os.SystemProperties")
            getMethod = clazz?.getDeclaredMethod("get", String::class.java)
            setMethod = clazz?.getDeclaredMethod("set", String::class.java, String::class.java)
        } catch (e: Exception) {
        }
    }

    override fun enablePowerOff(enable: Boolean) {
        if (enable) {
            exec.runCommandAsSu("setprop android.os.poweroff enable")
        } else {
            exec.runCommandAsSu("setprop android.os.poweroff disable")
        }
    }

    private fun getProp(property: String): String? {
        return getMethod?.invoke(null, property) as String?
    }

    private fun setProp(property: String, value: String) {
        setMethod?.invoke(null, property, value)
    }

    override val isAdbRunning: Boolean get() {
        // Only the exact value "running" counts as true; a missing property or reflection gives
        // false.
        return getProp("init.svc.adbd")?.equals("running") ?: false
    }

    override fun getAdbPort(): Int {
        // A missing or non-numeric value, such as "" or "off", gives -1.
        return getProp("service.adb.tcp.port")?.toIntOrNull() ?: -1
    }

    override fun enableAdbOverTcp() {
        setProp("service.adb.tcp.port", IPropertyCommands.DEFAULT_ADB_PORT)
    }

    override fun disableAdbOverTcp() {
        setProp("service.adb.tcp.port", IPropertyCommands.DISABLE_ADB_PORT)
    }

    override var hostName: String
        get() = getProp("net.hostname") ?: "Unknown"
        set(hostName) {
            setProp("net.hostname", hostName)
        }
}
