/*
 * Answers device capability and version questions by reading SettingsService keys with fixed
 * defaults, and forwards system UI, ADB, settings screens, app launch, shell commands and power
 * actions to the injected IShellSource. USB and update checks come from the GetQuaneTiaDevice use
 * case. Boolean capabilities cast the stored value to Boolean, while fingerprint, RFID and
 * mobile-network presence compare a stored value against "none".
 */
package com.quanetia.android.core.sdk.sources

import android.content.Context
import android.content.pm.PackageManager
import com.quanetia.android.core.interfaces.SettingsInterface.CommonKeys
import com.quanetia.android.core.sdk.service.SettingsService
import com.quanetia.android.core.sdk.sources.domain.ADBState
import com.quanetia.android.shellutils.sources.IShellSource
import com.quanetia.android.shellutils.usecases.GetQuaneTiaDevice
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HardwareSource(
    private val context: Context,
    private val shell: IShellSource,
): IHardwareSource, KoinComponent {

    /**
     * Resolved lazily through Koin's inject delegate on first access, then invoked on every call
     * to hasDeviceUsb or canUpdateSkillVersion.
     */
    private val deviceUseCase: GetQuaneTiaDevice by inject()

    override fun areLightsSupported(): Boolean {
        // Absent keys give false; a stored value that is not a Boolean makes the cast throw
        // ClassCastException, and the same holds for every "as Boolean" getter below.
        return SettingsService.get(CommonKeys.LIGHTS_SUPPORTED.key,false) as Boolean
    }

    override fun deviceHasMobileNetwork(): Boolean {
        // Any stored value other than the string "none" counts as present, including non-string
        // values; an absent key yields "none" and so false.
        return SettingsService.get(CommonKeys.DEVICE_3G.key,"none")!= "none"
    }

    override fun deviceHasFP(): Boolean {
        return SettingsService.get(CommonKeys.DEVICE_FP.key,"none")!= "none"
    }

    /**
     * Returns "none" when no fingerprint is configured; the String cast throws if something else
     * is stored.
     */
    override fun getFPName(): String {
        return SettingsService.get(CommonKeys.DEVICE_FP.key, "none") as String
    }

    override fun deviceHasRFID(): Boolean {
        return SettingsService.get(CommonKeys.DEVICE_RFID.key,"none")!= "none"
    }

    override fun getRFIDName(): String {
        return SettingsService.get(CommonKeys.DEVICE_RFID.key, "none") as String
    }

    override fun deviceHasGpsLocationFeature(): Boolean {
        return SettingsService.get(CommonKeys.DEVICE_LOCATION_GPS_FEATURE.key,false) as Boolean
    }

    override fun deviceHasNetworkLocationFeature(): Boolean {
        return SettingsService.get(CommonKeys.DEVICE_LOCATION_NETWORK_FEATURE.key,false) as Boolean
    }

    override fun deviceHasRelay(): Boolean {
        return SettingsService.get(CommonKeys.DEVICE_RELAY.key,false) as Boolean
    }

    override fun deviceHasFaceRecognition(): Boolean {
        return SettingsService.get(CommonKeys.DEVICE_FACE_RECOGNITION.key,false) as Boolean
    }

    override fun serialNumber(): String {
        // Missing serial numbers read as "0".
        return SettingsService.get(CommonKeys.SERIAL_NUMBER.key, "0") as String
    }

    override fun getSilkIdVersion(): String {
        return SettingsService.get(key = "silkid-version", defValue = "0.0.0.0") as String
    }

    override fun getMcuVersion(): String {
        // A ByteArray value is decoded as UTF-8 text, and any other value is cast to String; for
        // example, the bytes of "1.2.3" give "1.2.3", and an absent key gives "0.0.0".
        return when (val result: Any = SettingsService.get(key = CommonKeys.MCU.key, defValue = "0.0.0") ?: return "") {
            is ByteArray -> String(result, Charset.forName("UTF-8"))
            else -> result as String
        }
    }

    override fun getRFIDModuleVersion(): String?{
        // With a null default, this returns null when the key is absent.
        return SettingsService.get(key = CommonKeys.RFID_MODULE_VERSION.key, defValue = null) as String?
    }

    override fun getCoreServiceVersion(): String?{
        val pm: PackageManager = context.packageManager
        return try {
            // Reads the installed versionName of com.quanetia.android.core; any exception, such as
            // the package not being installed, yields null, while a null versionName becomes the
            // text "null" through the template.
            val info = pm.getPackageInfo("com.quanetia.android.core", 0)
            "${info.versionName}"
        } catch (e: Exception) {
            null
        }
    }

    override fun deviceHasTemperatureSensor(): Boolean {
        return SettingsService.get(key = CommonKeys.TEMPERATURE_SENSOR.key, defValue = false) as Boolean
    }

    override fun deviceHasFaceMaskDetection(): Boolean {
        return SettingsService.get(key = CommonKeys.FACEMASK_DETECTION.key, defValue = false) as Boolean
    }

    override fun deviceHasIRModule(): Boolean {
        return SettingsService.get(key = CommonKeys.IR_MOUDULE.key, defValue = false) as Boolean
    }

    override fun deviceHasQRBarReader(): Boolean {
        return SettingsService.get(key = CommonKeys.QRBAR_READER.key, defValue = false) as Boolean
    }

    /**
     * Shell actions from here down delegate directly to IShellSource, and their results and
     * exceptions pass through.
     */
    override fun showSystemUI() = shell.showSystemUI()

    override fun hideSystemUI() =  shell.hideSystemUI()

    override fun stopAdb() = shell.stopAdb()

    override fun startAdb() = shell.startAdb()

    override fun openAndroidTimeSettings() = shell.openAndroidTimeSettings()

    override fun openAndroidDeverloperOptions() = shell.openAndroidDeverloperOptions()

    override fun openAndroidLauncher() = shell.openAndroidLauncher()

    override fun openAndroidWifiSettings() = shell.openAndroidWifiSettings()

    override fun openAndroidEthernetSettings() = shell.openAndroidEthernetSettings()

    override fun openAndroidMobileNetworkSettings() = shell.openAndroidMobileNetworkSettings()

    /**
     * !! throws NullPointerException when the shell has no ADB state.
     */
    override fun getAdbState(): ADBState = shell.adbState!!

    override fun launchExternalApp(appPackage: String) = shell.launchExternalApp(appPackage)

    /**
     * !! throws NullPointerException when the shell has no device.
     */
    override fun getDevice() = shell.device!!

    override fun executeCustomCommand(command: String): String = shell.executeCustomCommand(command)

    /**
     * The Throws annotations declare these reflective exceptions for Java callers; Kotlin does not
     * force callers to catch them.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun isAdbRunning(): Boolean = shell.isAdbRunning

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun getAdbPort(): Int = shell.getAdbPort()

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun enableAdbOverTcp() = shell.enableAdbOverTcp()

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun disableAdbOverTcp() = shell.disableAdbOverTcp()

    override fun reboot() = shell.reboot()

    override fun powerOff() = shell.powerOff()

    /**
     * The use case is invoked on each call, so the device is fetched anew every time.
     */
    override fun hasDeviceUsb() = deviceUseCase.invoke().hasDeviceUsb()

    override fun canUpdateSkillVersion() = deviceUseCase.invoke().canUpdateSkillVersion()
}
