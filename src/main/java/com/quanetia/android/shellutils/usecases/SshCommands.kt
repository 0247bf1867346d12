/*
 * Controls an SSH daemon and its RSA key pair under /data/ssh through root commands, but only on
 * ZPAD_PLUS; on every other device each method does nothing. copyGeneratedKeys works on the files
 * that sshKeygen writes, publishing the public key as authorized_keys and copying the private key
 * to a caller-given path. Values from the caller are single-quoted before they reach the shell.
 */
package com.quanetia.android.shellutils.usecases

import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.ISshCommands

class SshCommands(private val exec: IRunCommand) : ISshCommands {
    override fun enableSshServer(enable: Boolean) {
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS -> {
                if (enable) {
                    exec.runCommandAsSu("start sshd")
                } else {
                    exec.runCommandAsSu("stop sshd")
                }
            }
            else -> {}
        }
    }

    override fun deleteSshKeys() {
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS -> {
                exec.runCommandAsSu("rm /data/ssh/ssh_id_rsa")
                // Each file is removed by its own command, so a missing first file does not stop
                // the second removal.
                exec.runCommandAsSu("rm /data/ssh/ssh_id_rsa.pub")
            }
            else -> {}
        }
    }

    override suspend fun sshKeygen(password: String) {
        when (exec.device) {
            // -N sets the key passphrase and -f the output file, which also gets a .pub public-key
            // partner.
            QuaneTiaDevice.ZPAD_PLUS -> exec.runCommandAsSu("ssh-keygen -N ${shellQuote(password)} -f /data/ssh/ssh_id_rsa")
            else -> {}
        }
    }

    override fun copyGeneratedKeys(path: String) {
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS -> {
                exec.runCommandAsSu("cp /data/ssh/ssh_id_rsa.pub /data/ssh/authorized_keys")
                // -f lets cp overwrite an existing file at the destination.
                exec.runCommandAsSu("cp -f /data/ssh/ssh_id_rsa ${shellQuote(path)}")
            }
            else -> {}
        }
    }

    /**
     * Wraps the value in single quotes and turns each inner quote into '\'' so the shell reads it
     * literally; it's becomes 'it'\''s'.
     */
    private fun shellQuote(value: String): String {
        return "'" + value.replace("'", "'\\''") + "'"
    }
}
