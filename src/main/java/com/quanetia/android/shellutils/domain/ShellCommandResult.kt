/*
 * Holds one shell command's exit code and captured output.
 */
package com.quanetia.android.shellutils.domain

class ShellCommandResult internal constructor() {
    /**
     * Int.MIN_VALUE marks an unset code, so finishedOk stays false until one is stored.
     */
    var exitCode = Int.MIN_VALUE
    var output: String = ""
    var errorOutput: String = ""

    fun finishedOk(): Boolean {
        return exitCode == 0
    }

    override fun toString(): String {
        return "Exit code: " + exitCode +
                "\nOutput:\n" + output +
                "\nError output:\n" + errorOutput
    }
}
