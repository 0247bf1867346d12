/*
 * Tests the SDK's hardware source and its file, USB-storage and ssh helpers as resolved from Koin
 * with the shell and IR modules. start() sets board and model through ShadowBuild before
 * startKoin, since the device profile follows them. It can also override IRunCommand with
 * BashRunCommand: "record" only keeps command lines, while "run" also executes them in bash. Tests
 * that start again call stopKoin in between, and tearDown stops the last start. Results are
 * checked as return values, as activities or broadcasts seen by the application shadow, or as the
 * exact recorded command list.
 */
package com.quanetia.android.shellutils

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import android.os.SystemProperties
import android.os.storage.StorageManager
import android.provider.Settings
import com.quanetia.android.core.host.CoreHostStandIn
import com.quanetia.android.core.interfaces.SettingsInterface.CommonKeys
import com.quanetia.android.core.sdk.service.AbstractService
import com.quanetia.android.core.sdk.service.SettingsService
import com.quanetia.android.core.sdk.sources.IHardwareSource
import com.quanetia.android.core.sdk.sources.domain.ADBState
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDevice
import com.quanetia.android.core.sdk.sources.domain.QuaneTiaDeviceUnknown
import com.quanetia.android.irmodulesdk.di.irModule
import com.quanetia.android.shellutils.di.shellModule
import com.quanetia.android.shellutils.domain.IZKTecoDevice
import com.quanetia.android.shellutils.usecases.FileCommands
import com.quanetia.android.shellutils.usecases.RunCommand
import com.quanetia.android.shellutils.usecases.SshCommands
import com.quanetia.android.shellutils.usecases.interfaces.IRunCommand
import com.quanetia.android.shellutils.usecases.interfaces.IUsbStorageCommands
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.StorageVolumeBuilder

/**
 * The SDK as a caller starts it: Koin with the SDK's modules and the context, over the core host
 * stand-in. Commands that need su or a device shell go to [BashRunCommand] where noted.
 */
@RunWith(RobolectricTestRunner::class)
class HardwareShellTest : KoinComponent {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Each command line BashRunCommand receives is kept here in call order, across restarts within
     * a test, until cleared.
     */
    private val commands = mutableListOf<String>()

    /**
     * Keeps each command line (su ones prefixed "su ") and, when [run], runs it in bash, with
     * busybox passing its applet through as on the device.
     */
    private inner class BashRunCommand(override val device: QuaneTiaDevice?, private val run: Boolean) : IRunCommand {
        override val isVisibleLightDevice = false
        override fun executeCustomCommand(command: String) = bash(command)
        override fun runCommand(command: String) { bash(command) }
        // Su commands are recorded with the prefix but executed without it, so bash runs them as
        // the test's own user.
        override fun runCommandAsSu(command: String) { commands += "su $command"; exec(command) }
        override fun runCommandResultString(command: String) = bash(command)

        private fun bash(command: String): String { commands += command; return exec(command) }

        private fun exec(command: String): String {
            // In record mode nothing runs, and every command returns empty output.
            if (!run) return ""
            // The busybox function makes "busybox cmd args" run cmd directly. Kotlin leaves $@
            // literal because it is not an identifier, so bash sees it.
            val process = ProcessBuilder("bash", "-c", "busybox() { \"$@\"; }; $command").start()
            // The output is read to the end before waitFor, so the process cannot stall on a full
            // output pipe while the test waits.
            return process.inputStream.bufferedReader().readText().also { process.waitFor() }
        }
    }

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(CoreHostStandIn::class.java, "com.quanetia.android.core")
        AbstractService.init(app)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun start(board: String = "unknown", model: String = "", shell: String? = null) {
        ShadowBuild.setBoard(board)
        ShadowBuild.setModel(model)
        startKoin {
            modules(module { single<Context> { app } }, shellModule, irModule, module {
                // This module is declared after shellModule so that its IRunCommand binding takes
                // over. It is given the device profile that Koin resolves for the board.
                if (shell != null) single<IRunCommand> { BashRunCommand(get<IZKTecoDevice>().device(), shell == "run") }
            })
        }
    }

    @Test
    fun profileFollowsBoardAndModel() {
        start(board = "qcom", model = "G4_PRO")
        // A qcom board with model G4_PRO maps to that profile, which reports no device USB.
        // Another board with no model gives UNKNOWN.
        assertEquals(QuaneTiaDevice.G4_PRO, get<IHardwareSource>().getDevice())
        assertFalse(get<IHardwareSource>().hasDeviceUsb())
        // startKoin fails while a context is already running, so it is stopped before starting
        // again.
        stopKoin()

        start(board = "msm8953")
        assertEquals(QuaneTiaDevice.UNKNOWN, get<IHardwareSource>().getDevice())
    }

    @Test
    fun flagsAndVersionsComeFromStoredSettings() {
        start()
        SettingsService.set(CommonKeys.DEVICE_FP.key, "ZK6500")
        SettingsService.set(CommonKeys.DEVICE_RELAY.key, true)
        // The MCU version is stored as bytes and read back as the text "1.2.3".
        SettingsService.set(CommonKeys.MCU.key, "1.2.3".toByteArray())
        SettingsService.set(CommonKeys.SERIAL_NUMBER.key, "SN-77")
        val hardware = get<IHardwareSource>()

        assertTrue(hardware.deviceHasFP())
        assertEquals("ZK6500", hardware.getFPName())
        // Keys never set read as false or null rather than failing.
        assertFalse(hardware.deviceHasRFID())
        assertTrue(hardware.deviceHasRelay())
        assertFalse(hardware.deviceHasQRBarReader())
        assertEquals("1.2.3", hardware.getMcuVersion())
        assertEquals("SN-77", hardware.serialNumber())
        assertNull(hardware.getRFIDModuleVersion())
    }

    @Test
    fun actionsHideTheSystemUiAndOpenTheDevicesScreensAndApps() {
        // Record mode captures the su settings commands that hide or show the system UI.
        start(board = "qcom", model = "ZPAD_PLUS_4G", shell = "record")
        val hardware = get<IHardwareSource>()
        val started = shadowOf(app)
        val kiosk = ComponentName("com.example.kiosk", "com.example.kiosk.Main")
        // A launcher activity is registered so that launchExternalApp can resolve the package to
        // this component.
        shadowOf(app.packageManager).addActivityIfNotPresent(kiosk)
        shadowOf(app.packageManager).addIntentFilterForActivity(kiosk,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        hardware.hideSystemUI()
        hardware.openAndroidTimeSettings()
        // nextStartedActivity takes the oldest started intent, so each assert checks the screen
        // opened by the call just before it.
        assertEquals(Settings.ACTION_DATE_SETTINGS, started.nextStartedActivity.action)
        hardware.openAndroidDeverloperOptions()
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, started.nextStartedActivity.action)
        hardware.openAndroidWifiSettings()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started.nextStartedActivity.action)
        hardware.openAndroidEthernetSettings()
        assertEquals("com.android.settings.Settings\$EthernetSettingsActivity", started.nextStartedActivity.component!!.className)
        hardware.openAndroidMobileNetworkSettings()
        assertEquals("com.android.phone.MobileNetworkSettings", started.nextStartedActivity.component!!.className)
        hardware.openAndroidLauncher()
        assertEquals("com.android.launcher2.Launcher", started.nextStartedActivity.component!!.className)
        hardware.launchExternalApp("com.example.kiosk")
        assertEquals(kiosk, started.nextStartedActivity.component)
        // This device shows the system UI before each screen but the launcher and mobile network.
        assertEquals(listOf("su settings put global policy_control immersive.full=*") +
            List(5) { "su settings put global policy_control null" }, commands)
    }

    @Test
    fun rebootAndPowerOffBroadcast() {
        start()
        // Both go out as broadcasts, in call order, with no shell override needed.
        get<IHardwareSource>().reboot()
        get<IHardwareSource>().powerOff()
        assertEquals(listOf("com.quanetia.android.action.REBOOT", "com.quanetia.android.action.POWER_OFF"),
            shadowOf(app).broadcastIntents.map { it.action })
    }

    @Test
    fun adbStatePortAndTcpGoThroughSystemProperties() {
        start(shell = "record")
        val hardware = get<IHardwareSource>()
        // With no adbd property set, the state is OFF.
        assertEquals(ADBState.OFF, hardware.getAdbState())

        SystemProperties.set("init.svc.adbd", "running")
        assertTrue(hardware.isAdbRunning())
        assertEquals(ADBState.USB, hardware.getAdbState())

        hardware.enableAdbOverTcp()
        // Over TCP the port reads 5555 and the state TCP. Disabling returns to USB because adbd
        // still reads as running.
        assertEquals(5555, hardware.getAdbPort())
        assertEquals(ADBState.TCP, hardware.getAdbState())
        hardware.disableAdbOverTcp()
        assertEquals(ADBState.USB, hardware.getAdbState())
        // Each switch of transport is a stop and a start of adbd, recorded as plain commands
        // without the su prefix.
        assertEquals(listOf("stop adbd", "start adbd", "stop adbd", "start adbd"), commands)
    }

    @Test
    fun customCommandRunsInTheProfilesShell() {
        start()
        // The default profile runs the command and returns its output with the trailing newline.
        assertEquals("hello\n", get<IHardwareSource>().executeCustomCommand("echo hello"))

        // A profile with a shell gets the command line as one argument, however much it writes to
        // its error output.
        val shell = RunCommand(object : IZKTecoDevice by QuaneTiaDeviceUnknown("") {
            // Only the shell and its parameter are set here. Every other member delegates to the
            // unknown-device profile.
            override fun normalShell() = "sh"
            override fun normalParam() = "-c"
        })
        // The command runs on another thread with a 20-second limit, so blocking on a full error
        // pipe fails the test instead of hanging it. The 100000 bytes written to stderr exceed the
        // usual pipe buffer.
        val output = CompletableFuture.supplyAsync {
            shell.executeCustomCommand("head -c 100000 /dev/zero >&2; echo \"it's  here\"")
        }
        assertEquals("it's  here\n", output.get(20, TimeUnit.SECONDS))
    }

    @Test
    fun fileCommandsWorkOnFiles() {
        start(shell = "run")
        val files = FileCommands(get())
        // The folder name holds an apostrophe and a space, so every command must quote it.
        val folder = File(Files.createTempDirectory("files").toFile(), "it's here")

        files.mkdir(folder.path)
        listOf("a.jpg", "b.png", "c.txt").forEach { files.touch("$folder/$it") }
        files.copy("$folder/a.jpg", "$folder/d.jpg")
        // Inside single quotes, a ' is written by closing the quote, adding an escaped quote and
        // reopening, which is the usual sh form.
        assertEquals("su mkdir '${folder.parent}/it'\\''s here'", commands.first())
        // dir keeps the files whose extension is in the comma-separated list, and d.jpg shows that
        // the copy was made.
        assertEquals(listOf("a.jpg", "b.png", "d.jpg"), files.dir(folder.path, "jpg,png"))
        assertEquals(listOf("c.txt"), files.dir(folder.path, "txt"))

        File(folder, "2024-01-01-templates").mkdir()
        // dirBackups lists the four files but not the dated templates folder just created.
        assertEquals(listOf("a.jpg", "b.png", "c.txt", "d.jpg"), files.dirBackups(folder.path))
        assertEquals("Kiosk.apk", files.getFileName("/sdcard/update/Kiosk.apk"))
        // The system path is /system/priv-app/, then the file name without its extension, then a
        // slash.
        assertEquals("/system/priv-app/Kiosk/", files.getSystemPath("/sdcard/update/Kiosk.apk"))
    }

    @Test
    fun usbStorageIsARemovableMountedVolume() {
        start()
        val usb = get<IUsbStorageCommands>()
        assertFalse(usb.isUsbStorageConnected)

        // A volume still being checked has no uuid yet.
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("public:8,2", File("/storage/new"), "New drive", Process.myUserHandle(), "checking")
                .setIsPrimary(false).setIsRemovable(true).setFsUuid(null).build())
        // A removable volume still checking, with no uuid, does not count as connected.
        assertFalse(usb.isUsbStorageConnected)
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("public:8,1", File("/storage/1A2B-3C4D"), "USB drive", Process.myUserHandle(), "mounted")
                .setIsPrimary(false).setIsRemovable(true).setFsUuid("1A2B-3C4D").build())
        // A mounted removable volume with a uuid counts, and its path is returned.
        assertTrue(usb.isUsbStorageConnected)
        assertEquals("/storage/1A2B-3C4D", usb.getUsbStoragePath())
    }

    @Test
    fun sshCommandsRunOnlyOnZpadPlus() {
        // Board sun50iw1p1 selects the profile that has ssh, and its commands run under su.
        start(board = "sun50iw1p1", shell = "record")
        SshCommands(get()).enableSshServer(true)
        SshCommands(get()).copyGeneratedKeys("/sdcard/key")
        assertEquals(listOf("su start sshd", "su cp /data/ssh/ssh_id_rsa.pub /data/ssh/authorized_keys",
            "su cp -f /data/ssh/ssh_id_rsa '/sdcard/key'"), commands)
        stopKoin()

        commands.clear()
        start(shell = "record")
        SshCommands(get()).enableSshServer(true)
        // On the default unknown profile, the same call issues no commands at all.
        assertEquals(emptyList<String>(), commands)
    }
}
