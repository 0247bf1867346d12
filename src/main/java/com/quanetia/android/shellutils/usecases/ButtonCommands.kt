/*
 * Asks for a reboot or a power off by broadcasting a custom action string from the Context. The
 * work itself is left to whatever receiver listens for those actions, and no result comes back.
 */
package com.quanetia.android.shellutils.usecases

import android.content.Context
import android.content.Intent
import com.quanetia.android.shellutils.usecases.interfaces.IAndroidActionCommands
import com.quanetia.android.shellutils.usecases.interfaces.IButtonCommands

class ButtonCommands constructor(
    private val context: Context,
    private val androidActionCommands: IAndroidActionCommands
) : IButtonCommands {

    private val CUSTOM_POWER_OFF_ACTION = "com.quanetia.android.action.POWER_OFF"
    private val CUSTOM_REBOOT_ACTION = "com.quanetia.android.action.REBOOT"

    override fun reboot() {
        context.sendBroadcast(Intent(CUSTOM_REBOOT_ACTION))
    }

    override fun powerOff() {
        context.sendBroadcast(Intent(CUSTOM_POWER_OFF_ACTION))
    }

}
