/*
 * Runs shell commands through the shell programs and parameters that the IZKTecoDevice supplies,
 * either its normal shell or its su shell. Every entry point funnels into runShell, which starts
 * one process, closes its input, reads standard output and error output at the same time, waits
 * for the exit and fills a ShellCommandResult. The su variants fall back to the normal shell when
 * the device reports an empty su shell. Unit-returning methods discard the result, while the
 * others return the whole result or just its output text.
 */
package com.quanetia.android.shellutils.usecases

import android.util.Log
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice
import com.quanetia.android.shellutils.domain.IZKTecoDevice
import com.quanetia.android.shellutils.domain.ShellCommandResult
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import kotlin.concurrent.thread

class RunCommand (private val zkDevice : IZKTecoDevice) : IRunCommand {
    override val device get() = zkDevice.device()

    override val isVisibleLightDevice: Boolean get() {
        // Only RK3288 counts as a visible-light device; every other value gives false.
        return when (device) {
            QuaneTiaDevice.RK3288 -> true
            else -> false
        }
    }

    override fun executeCustomCommand(command: String): String {
        return runCommandResult(command).output
    }

    override fun runCommandAsSu(command: String) {
        // An empty su shell means the command runs through the normal shell without root.
        if (zkDevice.suShell().isNotEmpty()) {
            runShell(zkDevice.suShell(), zkDevice.suParam(), command)
        } else {
            runCommand(command)
        }
    }

    internal fun runCommandAsSu(vararg commands: String): ShellCommandResult {
        if (zkDevice.suShell().isNotEmpty()) {
            return runShell(zkDevice.suShell(), zkDevice.suParam(), *commands)
        }
        return runCommand(*commands)
    }

    internal fun runCommand(vararg commands: String): ShellCommandResult {
        return runShell(zkDevice.normalShell(), zkDevice.normalParam(), *commands)
    }

    override fun runCommand(command: String) {
        runShell(zkDevice.normalShell(), zkDevice.normalParam(), command)
    }

    internal fun runCommandResult(command: String): ShellCommandResult {
        return runShell(zkDevice.normalShell(), zkDevice.normalParam(), command)
    }

    override fun runCommandResultString(command: String): String {
        return runShell(zkDevice.normalShell(), zkDevice.normalParam(), command).output
    }

    internal fun runCommandSuResultString(command: String): String {
        // There is no fallback check here, but runShell drops empty arguments, so an empty su
        // shell and parameter leave only the command itself.
        return runShell(zkDevice.suShell(), zkDevice.suParam(), command).output
    }
    /*Runs the shell, its parameter and the command line as arguments (empty ones left out) and
    captures its output, exit code and error output*/
    private fun runShell(vararg commands: String): ShellCommandResult {
        var result = ShellCommandResult()
        // Empty strings are dropped, so ("su", "", "id") becomes ("su", "id").
        var process = getProcess(commands.filter { it.isNotEmpty() })
        // Closing standard input gives the command end-of-file at once if it tries to read.
        process.outputStream.close()
        // The error output is read beside the output, so a command that writes much of it can't
        // block on a full pipe.
        var errorOutput = ""
        val errorReader = thread { errorOutput = process.errorStream.bufferedReader().use { it.readText() } }

        process.inputStream.bufferedReader().use { bufferReader ->
            result.output = bufferReader.readText()
        }

        // The reader thread is joined after the exit, so errorOutput is fully written before it is
        // read below.
        process.waitFor()
        errorReader.join()

        result.exitCode = process.exitValue()

        if (result.exitCode != 0) {
            Log.e(process.javaClass.simpleName, "Error executing command: ${result.exitCode}")
            // Error text is kept only for a nonzero exit code; on success errorOutput keeps its
            // default.
            result.errorOutput = errorOutput
            if (result.errorOutput.isNotEmpty()) {
                Log.e(process.javaClass.simpleName, "Text error executing command: ${result.errorOutput.replace("\n", " ")}")
            }
        }
        return result
    }

    private fun getProcess(commands: List<String>): Process {
        // Several arguments are passed as an array, each one a separate argument. A single string
        // goes to exec(String), which splits it on whitespace. An empty list makes commands[0]
        // throw.
        if (commands.size > 1) {
            return Runtime.getRuntime().exec(commands.toTypedArray())
        } else {
            Log.e(this.javaClass.simpleName, "Executing ${commands[0]}")
            return Runtime.getRuntime().exec(commands[0])
        }
    }
}
