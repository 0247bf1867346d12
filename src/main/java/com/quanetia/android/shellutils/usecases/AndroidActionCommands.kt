/*
 * Opens Android settings screens, the home launcher and other apps for the model reported by
 * exec.device. Most routes build an intent and start it from the held Context, and one ethernet
 * route runs an am start shell command through exec. On ZPAD_PLUS_4G most screens, and every
 * launchExternalApp call, first run visibilityCommands.showSystemUI. adbState is separate from the
 * screens: it reads ADB status from propertyCommands and turns it into an ADBState.
 */
package com.quanetia.android.shellutils.usecases

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.quanetia.android.core.sdk.sources.domain.ADBState
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice
import com.quanetia.android.shellutils.usecases.interfaces.IAndroidActionCommands
import com.quanetia.android.shellutils.usecases.interfaces.IPropertyCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.IVisibilityCommands

/**
 * Opens system settings screens and apps. The component or shell command chosen depends on the
 * device type reported by exec.device.
 */
class AndroidActionCommands(
    private val context: Context,
    private val exec: IRunCommand,
    private var visibilityCommands: IVisibilityCommands,
    private val propertyCommands: IPropertyCommands
) : IAndroidActionCommands {
    /**
     * ZPAD_PLUS_4G first calls showSystemUI, and every model then opens the date settings screen.
     * FLAG_ACTIVITY_NEW_TASK is needed because Android refuses startActivity from a Context that
     * is not an Activity unless that flag is set.
     */
    override fun openAndroidTimeSettings() {
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS_4G -> visibilityCommands.showSystemUI()
            else -> {}
        }
        with(context) {
            val intent = Intent(Settings.ACTION_DATE_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Follows the same pattern as openAndroidTimeSettings, but opens the developer options screen.
     */
    override fun openAndroidDeverloperOptions() {
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS_4G -> visibilityCommands.showSystemUI()
            else -> {}
        }
        with(context) {
            val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Starts the launcher3 home activity. On ZPAD_PLUS_4G it starts the launcher2 class in package
     * com.android.launcher instead. No system UI call is made here.
     */
    override fun openAndroidLauncher() {
        var componentName = ComponentName(
            "com.android.launcher3",
            "com.android.launcher3.Launcher"
        )
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS_4G -> {
                componentName = ComponentName(
                    "com.android.launcher",
                    "com.android.launcher2.Launcher"
                )
            }
            else -> {}
        }

        val intent: Intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            // With NEW_TASK, an existing launcher task is brought forward rather than started
            // again. RESET_TASK_IF_NEEDED lets Android reset that task the way a launch from the
            // home screen would.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            setComponent(componentName)
        }
        context.startActivity(intent)
    }

    override fun openAndroidWifiSettings() {
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS_4G -> visibilityCommands.showSystemUI()
            else -> {}
        }
        with(context) {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Launches an explicit component as a launcher entry. A non-null extra is passed under
     * :settings:show_fragment, the same key the fallback am start in openAndroidEthernetSettings
     * sets with -e. A null extra adds nothing.
     */
    private fun openApp(componentName: ComponentName, extra: String? = null) {

        with(Intent(Intent.ACTION_MAIN)) {
            addCategory(Intent.CATEGORY_LAUNCHER)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            component = componentName
            extra?.let {
                putExtra(":settings:show_fragment", it)
            }
            context.startActivity(this)
        }
    }

    /**
     * Each model reaches ethernet settings by its own route. ZPAD_PLUS_4G (after showSystemUI) and
     * RK3288 open the activity directly, ZPAD opens a separate app, and other models use a shell
     * am start that opens SubSettings with the EthernetSettings fragment.
     */
    override fun openAndroidEthernetSettings() {
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS_4G -> {
                visibilityCommands.showSystemUI()
                openApp(
                    ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings\$EthernetSettingsActivity"
                    )
                )
            }
            QuaneTiaDevice.ZPAD -> {
                launchExternalApp("cn.ingenic.ethernet")
            }
            QuaneTiaDevice.RK3288 -> {
                openApp(
                    ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings\$EthernetSettingsActivity"
                    )
                )
            }
            QuaneTiaDevice.G4_PRO -> {
            }
            else -> {
                exec.runCommand("am start -n com.android.settings/com.android.settings.SubSettings -e :settings:show_fragment com.android.settings.EthernetSettings")
            }
        }
    }

    /**
     * Every model except ZPAD opens the same com.android.phone MobileNetworkSettings activity, and
     * ZPAD launches its own package instead. Here only the ZPAD route reaches showSystemUI,
     * through launchExternalApp.
     */
    override fun openAndroidMobileNetworkSettings() {
        when (exec.device) {
            QuaneTiaDevice.ZPAD_PLUS_4G -> {
                openApp(
                    ComponentName(
                        "com.android.phone",
                        "com.android.phone.MobileNetworkSettings"
                    )
                )
            }
            QuaneTiaDevice.ZPAD -> {
                launchExternalApp("cn.ingenic.mobile")
            }
            QuaneTiaDevice.RK3288 -> {
                openApp(
                    ComponentName(
                        "com.android.phone",
                        "com.android.phone.MobileNetworkSettings"
                    )
                )
            }
            else -> {
                openApp(
                    ComponentName(
                        "com.android.phone",
                        "com.android.phone.MobileNetworkSettings"
                    )
                )
            }
        }

    }

    /**
     * A running ADB is reported as USB when the port equals DISABLE_ADB_PORT, and as TCP for any
     * other port. Any exception from the property reads or the conversion yields OFF, so callers
     * get OFF rather than an exception.
     */
    override val adbState: ADBState
        get() {
            return try {
                when (propertyCommands.isAdbRunning) {
                    true -> {
                        if (propertyCommands.getAdbPort() == IPropertyCommands.DISABLE_ADB_PORT.toInt()) {
                            ADBState.USB
                        } else {
                            ADBState.TCP
                        }
                    }
                    false -> ADBState.OFF
                }
            } catch (e: Exception) {
                ADBState.OFF
            }
        }

    /**
     * Shows the system UI first, even when the app then cannot start. getLaunchIntentForPackage
     * returns null when the package is missing or has no launch activity, and in that case nothing
     * is started.
     */
    override fun launchExternalApp(appPackage: String) {
        visibilityCommands.showSystemUI()
        val launchIntent = context.packageManager.getLaunchIntentForPackage(appPackage)
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        }
    }

}
