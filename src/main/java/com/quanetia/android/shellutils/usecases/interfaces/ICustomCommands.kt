/*
 * Declares running a caller-given shell command and stopping or starting adb.
 */
package com.quanetia.android.shellutils.usecases.interfaces

interface ICustomCommands {
    fun customCommand(command: String)
    fun stopAdb()
    fun startAdb()
}
