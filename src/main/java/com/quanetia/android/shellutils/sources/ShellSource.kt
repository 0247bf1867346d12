/*
 * Implements the shell contract as a facade that forwards every member to the collaborator for its
 * group: constructor-supplied objects for actions, buttons, custom commands, properties, USB
 * storage and visibility, and a Koin-injected IRunCommand for running commands and device info. It
 * keeps no state of its own, so each getter reads through on every call. Only the ADB-over-TCP
 * toggles do more than forward: they change the property and then restart ADB through this class's
 * own stop and start methods. Checked reflection exceptions from the property collaborator pass
 * through untouched.
 */
package com.quanetia.android.shellutils.sources

import com.quanetia.android.core.sdk.sources.domain.ADBState
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice
import com.quanetia.android.shellutils.usecases.interfaces.IAndroidActionCommands
import com.quanetia.android.shellutils.usecases.interfaces.IButtonCommands
import com.quanetia.android.shellutils.usecases.interfaces.ICustomCommands
import com.quanetia.android.shellutils.usecases.interfaces.INetworkCommands
import com.quanetia.android.shellutils.usecases.interfaces.IPropertyCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.IUsbStorageCommands
import com.quanetia.android.shellutils.usecases.interfaces.IVisibilityCommands

import java.lang.reflect.InvocationTargetException

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShellSource(
    private val androidActionCommands: IAndroidActionCommands,
    private val buttonCommands: IButtonCommands,
    private val customCommands: ICustomCommands,
    private val propertyCommands: IPropertyCommands,
    private val usbStorageCommands: IUsbStorageCommands,
    private val visibilityCommands: IVisibilityCommands,
    private val networkCommands: INetworkCommands
) : IShellSource, KoinComponent {

    /**
     * Resolved lazily from the global Koin context on first use, so an IRunCommand binding must be
     * registered before any run or device member is called, or that first call fails.
     */
    private val runCommand: IRunCommand by inject()
    /**
     * Read through on each access, never cached here, so the value follows whatever the injected
     * runner reports.
     */
    override val device: QuaneTiaDevice?
        get() = runCommand.device
    override val isVisibleLightDevice: Boolean
        get() = runCommand.isVisibleLightDevice

    override fun executeCustomCommand(command: String): String =
        runCommand.executeCustomCommand(command)

    override fun runCommand(command: String) {
        runCommand.runCommand(command)
    }

    override fun runCommandAsSu(command: String) {
        runCommand.runCommandAsSu(command)
    }

    override fun runCommandResultString(command: String): String =
        runCommand.runCommandResultString(command)

    override fun openAndroidTimeSettings() {
        androidActionCommands.openAndroidTimeSettings()
    }

    override fun openAndroidDeverloperOptions() {
        androidActionCommands.openAndroidDeverloperOptions()
    }

    override fun openAndroidLauncher() {
        androidActionCommands.openAndroidLauncher()
    }

    override fun openAndroidWifiSettings() {
        androidActionCommands.openAndroidWifiSettings()
    }

    override fun openAndroidEthernetSettings() {
        androidActionCommands.openAndroidEthernetSettings()
    }

    override fun openAndroidMobileNetworkSettings() {
        androidActionCommands.openAndroidMobileNetworkSettings()
    }

    override val adbState: ADBState?
        get() = androidActionCommands.adbState

    override fun launchExternalApp(appPackage: String) {
        androidActionCommands.launchExternalApp(appPackage)
    }

    override fun reboot() {
        buttonCommands.reboot()
    }

    override fun powerOff() {
        buttonCommands.powerOff()
    }

    override fun customCommand(command: String) {
        customCommands.customCommand(command)
    }

    override fun stopAdb() {
        customCommands.stopAdb()
    }

    override fun startAdb() {
        customCommands.startAdb()
    }

    override fun enablePowerOff(enable: Boolean) {
        propertyCommands.enablePowerOff(enable)
    }

    override val isAdbRunning: Boolean
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        get() = propertyCommands.isAdbRunning

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun getAdbPort(): Int =
        propertyCommands.getAdbPort()

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun enableAdbOverTcp() {
        // Order matters: the property changes first, then ADB is stopped and started again; if
        // this call throws, no restart happens.
        propertyCommands.enableAdbOverTcp()
        stopAdb()
        startAdb()
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun disableAdbOverTcp() {
        // Same sequence as enabling, so both toggles leave ADB restarted after a successful
        // property change.
        propertyCommands.disableAdbOverTcp()
        stopAdb()
        startAdb()
    }

    override var hostName: String
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        get() = propertyCommands.hostName
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        set(hostName) {
            // Writes go straight to the property collaborator; a later read asks it again rather
            // than returning this value.
            propertyCommands.hostName = hostName
        }

    override fun getUsbStoragePath(): String =
        usbStorageCommands.getUsbStoragePath()

    override val isUsbStorageConnected: Boolean
        get() = usbStorageCommands.isUsbStorageConnected

    override fun showSystemUI() {
        visibilityCommands.showSystemUI()
    }

    override fun hideSystemUI() {
        visibilityCommands.hideSystemUI()
    }
}
