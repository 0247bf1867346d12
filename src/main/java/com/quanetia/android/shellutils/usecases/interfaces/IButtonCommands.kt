/*
 * Declares the two power actions, rebooting and powering off the device.
 */
package com.quanetia.android.shellutils.usecases.interfaces

interface IButtonCommands {
    fun reboot()
    fun powerOff()
}
