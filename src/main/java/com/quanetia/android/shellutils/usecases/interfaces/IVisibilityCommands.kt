/*
 * Declares showing and hiding the system bars; VisibilityCommands does both as su settings writes.
 */
package com.quanetia.android.shellutils.usecases.interfaces

interface IVisibilityCommands {
    fun showSystemUI()
    fun hideSystemUI()
}
