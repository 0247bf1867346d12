package com.quanetia.android.shellutils.usecases.interfaces

import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice

/**
 * Runs commands in the shell that the device profile names.
 */
interface IRunCommand {
    val device: QuaneTiaDevice?
    val isVisibleLightDevice: Boolean
    fun executeCustomCommand(command: String): String
    fun runCommand(command: String)
    fun runCommandAsSu(command: String)
    fun runCommandResultString(command: String): String
}
