package com.quanetia.android.shellutils.usecases

import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.IVisibilityCommands

/**
 * Hides the status and navigation bars for every app through the global immersive policy, and
 * clears that policy to show them again. Both write a global setting, so they run as su.
 */
class VisibilityCommands(private val exec: IRunCommand) : IVisibilityCommands {

    override fun showSystemUI() {
        exec.runCommandAsSu("settings put global policy_control null")
    }

    override fun hideSystemUI() {
        exec.runCommandAsSu("settings put global policy_control immersive.full=*")
    }
}
