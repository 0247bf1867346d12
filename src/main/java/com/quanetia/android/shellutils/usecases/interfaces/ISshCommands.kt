/*
 * Declares SSH server control and key handling; sshKeygen suspends, so it is called from a
 * coroutine.
 */
package com.quanetia.android.shellutils.usecases.interfaces

interface ISshCommands {
    fun enableSshServer(enable: Boolean)
    fun deleteSshKeys()
    suspend fun sshKeygen(password: String)
    fun copyGeneratedKeys(path: String)
}
