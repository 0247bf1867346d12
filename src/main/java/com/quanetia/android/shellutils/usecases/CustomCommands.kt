/*
 * Forwards shell commands to exec.runCommand. customCommand passes the caller's string through
 * unchanged and unquoted, while stopAdb and startAdb stop and start the adbd service.
 */
package com.quanetia.android.shellutils.usecases

import android.content.Context
import com.quanetia.android.shellutils.usecases.interfaces.IAndroidActionCommands
import com.quanetia.android.shellutils.usecases.interfaces.ICustomCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand

class CustomCommands constructor(
    private val context: Context,
    private val exec: IRunCommand,
    private val androidActionCommands: IAndroidActionCommands
) : ICustomCommands {

    override fun customCommand(command: String) {
        exec.runCommand(command)
    }

    override fun stopAdb() {
        exec.runCommand("stop adbd")
    }

    override fun startAdb() {
        exec.runCommand("start adbd")
    }

}
