/*
 * Declares the Android screens and apps that the shell layer can open, and the adb state it
 * reports, which may be null.
 */
package com.quanetia.android.shellutils.usecases.interfaces

import com.quanetia.android.core.sdk.sources.domain.ADBState

interface IAndroidActionCommands {
    fun openAndroidTimeSettings()
    fun openAndroidDeverloperOptions()
    fun openAndroidLauncher()
    fun openAndroidWifiSettings()
    fun openAndroidEthernetSettings()
    fun openAndroidMobileNetworkSettings()
    val adbState: ADBState?
    fun launchExternalApp(appPackage: String)
}
