/*
 * Contract for querying device capabilities, hardware names and version strings, and for system
 * actions: UI visibility, ADB control, Android settings screens, app launch, shell commands,
 * reboot and power-off.
 */
package com.quanetia.android.core.sdk.sources

import com.quanetia.android.core.sdk.sources.domain.ADBState
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice
import java.lang.reflect.InvocationTargetException

interface IHardwareSource {
    /**
     * Returns the device description; implementations may throw when none is available.
     */
    fun getDevice(): QuaneTiaDevice
    fun openAndroidLauncher()
    fun deviceHasMobileNetwork(): Boolean
    fun deviceHasFP(): Boolean
    /**
     * Returns the configured fingerprint module name, compared against "none" by deviceHasFP.
     */
    fun getFPName(): String
    fun deviceHasRFID(): Boolean
    fun getRFIDName(): String
    fun deviceHasGpsLocationFeature(): Boolean
    fun deviceHasNetworkLocationFeature(): Boolean

    fun deviceHasRelay(): Boolean
    fun deviceHasFaceRecognition(): Boolean

    fun serialNumber(): String
    fun getSilkIdVersion(): String
    fun getMcuVersion(): String
    /**
     * Nullable because the version may be unknown or unreadable.
     */
    fun getRFIDModuleVersion(): String?
    fun getCoreServiceVersion(): String?
    fun deviceHasTemperatureSensor(): Boolean
    fun deviceHasFaceMaskDetection(): Boolean
    fun deviceHasIRModule(): Boolean
    fun deviceHasQRBarReader(): Boolean
    fun areLightsSupported(): Boolean

    fun showSystemUI()
    fun hideSystemUI()
    fun stopAdb()
    fun startAdb()
    fun openAndroidTimeSettings()
    fun openAndroidDeverloperOptions()
    fun openAndroidWifiSettings()
    fun openAndroidEthernetSettings()
    fun openAndroidMobileNetworkSettings()
    fun launchExternalApp(appPackage: String)
    /**
     * Runs a command and returns its output as a String.
     */
    fun executeCustomCommand(command: String): String
    /**
     * The declared reflective exceptions reach Java callers of this and the other annotated ADB
     * methods.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun isAdbRunning(): Boolean
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getAdbPort(): Int
    fun getAdbState(): ADBState
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun enableAdbOverTcp()
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun disableAdbOverTcp()
    fun reboot()
    fun powerOff()
    /**
     * Answered by the device use case rather than by settings.
     */
    fun hasDeviceUsb(): Boolean
    fun canUpdateSkillVersion(): Boolean
}
