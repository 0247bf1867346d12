/*
 * Exercises the QuaneTia SDK's services in one Robolectric test, printing each call beside its
 * answer. run registers CoreHostStandIn as the core provider, initialises the services and starts
 * Koin, which hardware and irCamera resolve their sources from. core drives relay, settings,
 * reader, printer and temperature calls, hardware writes device facts into the host's settings and
 * reads them back, and irCamera attaches a USB camera and counts frames. The main looper's clock
 * moves through pass, so queued broadcasts and timers run where it is called.
 */
package com.quanetia.android.example

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Looper
import com.guide.guidecore.GuideInterface
import com.quanetia.android.core.host.CoreHostStandIn
import com.quanetia.android.core.interfaces.QRBarListener
import com.quanetia.android.core.interfaces.RfidListener
import com.quanetia.android.core.interfaces.SettingsListener
import com.quanetia.android.core.library.CoreServiceException
import com.quanetia.android.core.sdk.service.AbstractService
import com.quanetia.android.core.sdk.service.PrinterService
import com.quanetia.android.core.sdk.service.QrBarService
import com.quanetia.android.core.sdk.service.RelayService
import com.quanetia.android.core.sdk.service.RfidService
import com.quanetia.android.core.sdk.service.SettingsService
import com.quanetia.android.core.sdk.service.TemperatureService
import com.quanetia.android.core.sdk.sources.IHardwareSource
import com.quanetia.android.irmodulesdk.IRService
import com.quanetia.android.irmodulesdk.di.irModule
import com.quanetia.android.shellutils.di.shellModule
import com.quanetia.android.shellutils.sources.IShellSource
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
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
import org.robolectric.annotation.Config

/** The QuaneTia SDK run against the core host and IR camera stand-ins; see README. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkExample : KoinComponent {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun say(call: String, answer: Any?) = println("$call -> $answer")

    /** Runs the broadcasts, timers and frames due in the next [millis]. */
    private fun pass(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun run() {
        // Registers CoreHostStandIn under the com.quanetia.android.core authority before
        // AbstractService.init and any service call.
        Robolectric.setupContentProvider(CoreHostStandIn::class.java, "com.quanetia.android.core")
        AbstractService.init(app)
        // Binds the application as Context next to the shell and IR modules; stopKoin at the end
        // closes this context, since Koin refuses a second start while one runs.
        startKoin { modules(module { single<Context> { app } }, shellModule, irModule) }
        core()
        hardware()
        irCamera()
        stopKoin()
    }

    private fun core() {
        println("== core host")
        // Relay 1 is read at once and again after pass(3000) has moved the clock to the end of its
        // 3-second duration.
        RelayService.onWithDurationRelay1(3)
        say("RelayService.onWithDurationRelay1(3); host's relay 1 on", CoreHostStandIn.getRelay().isOn(0))
        pass(3000)
        say("3 s later, host's relay 1 on", CoreHostStandIn.getRelay().isOn(0))

        // The listener is registered before the writes, and pass() after each set and remove
        // delivers its notice before the next get prints.
        val settings = SettingsListener { key, value -> println("   heard: setting $key = $value") }
        SettingsService.register(app, settings)
        SettingsService.set("door", "Main"); pass()
        say("set(\"door\", \"Main\"); get(\"door\", \"none\")", SettingsService.get("door", "none"))
        SettingsService.remove("door"); pass()
        say("remove(\"door\"); get(\"door\", \"none\")", SettingsService.get("door", "none"))
        SettingsService.unregister(app, settings)

        RfidService.register(app, RfidListener { println("   heard: RFID $it") })
        QrBarService.register(app, QRBarListener { println("   heard: QR/bar $it") })
        println("host reads card 0004521871 and code QR-ANA-501")
        CoreHostStandIn.getReader().injectRfid("0004521871")
        // pass() delivers both injected reads to the two listeners registered above.
        CoreHostStandIn.getReader().injectQrBar("QR-ANA-501"); pass()

        say("PrinterService.isPrinterConnected()", PrinterService.isPrinterConnected())
        val ticket = Bitmap.createBitmap(384, 120, Bitmap.Config.ARGB_8888)
        say("PrinterService.printTicket(384x120)", PrinterService.printTicket(ticket))
        say("ticket the host holds", CoreHostStandIn.getPrinter().lastTicket.let { "${it.width}x${it.height}" })

        // Read before the sensor is set and again after it reports 36.4.
        say("TemperatureService.getTemperature()", TemperatureService.getTemperature())
        CoreHostStandIn.getTemperature().setTemperature(36.4f)
        say("sensor reads 36.4; TemperatureService.getTemperature()", TemperatureService.getTemperature())

        // The exception becomes the printed answer, so the run goes on to the later sections.
        val missing = try { RelayService.getButton1Status() } catch (e: CoreServiceException) { "CoreServiceException: $e" }
        say("RelayService.getButton1Status()", missing)
    }

    private fun hardware() {
        println("== hardware information and shell")
        // Written straight into the host's settings, mcu-version as bytes, for IHardwareSource to
        // report back below.
        val stored = mapOf("device-rfid" to "RFID-125kHz", "device-relay" to true, "qrbar-reader" to true,
            "mcu-version" to "2.1.0".toByteArray(), "serial-number" to "QT-000123")
        stored.forEach { (key, value) -> CoreHostStandIn.getSettings().set(key, value) }
        println("host stores ${stored.keys}")
        val hw = get<IHardwareSource>()
        say("getDevice() on board ${Build.BOARD}", hw.getDevice())
        say("deviceHasRFID(), getRFIDName()", "${hw.deviceHasRFID()}, ${hw.getRFIDName()}")
        say("deviceHasRelay(), QRBarReader(), FP()", "${hw.deviceHasRelay()}, ${hw.deviceHasQRBarReader()}, ${hw.deviceHasFP()}")
        say("getMcuVersion(), serialNumber()", "${hw.getMcuVersion()}, ${hw.serialNumber()}")
        // trim drops the whitespace around the command's output, such as its line end.
        say("executeCustomCommand(\"uname -sm\")", hw.executeCustomCommand("uname -sm").trim())
        get<IShellSource>().hostName = "kiosk-1"
        say("hostName = \"kiosk-1\"; hostName", get<IShellSource>().hostName)
    }

    private fun irCamera() {
        println("== IR camera")
        val ir = get<IRService>()
        ir.init()
        // init runs once with no USB device and again once the camera is attached; the ir-module
        // setting prints null while unset.
        say("init(), no camera; setting ir-module", SettingsService.get("ir-module", null))
        // A video-class USB device whose serial reader answers SN1, the same serial given to the
        // builder.
        val camera = UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 1, UsbConstants.USB_CLASS_VIDEO, 0, 0, "maker",
            "ir camera", "1.0", arrayOf(), "SN1", false, false, false, false, true)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(p: String?) = "SN1" })
        // The true grants the app permission to the device.
        shadowOf(app.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(camera, true)
        ir.init()
        say("init(), camera attached; setting ir-module", SettingsService.get("ir-module", null))
        say("deviceHasIRModule()", get<IHardwareSource>().deviceHasIRModule())

        var frames = 0
        // Counts each image callback so the count can be read after resume and after pause.
        ir.listener = GuideInterface.ImageCallBackInterface { _, _ -> frames++ }
        ir.resume(); pass(100)
        say("resume(); frames in 0.1 s", frames)
        say("centerTemp, focusTemp, envTemp", "${ir.centerTemp}, ${ir.focusTemp}, ${ir.envTemp}")
        // The !! fails the run if either temperature is still null after frames have come.
        say("getHumanTemp(focusTemp, envTemp)", ir.getHumanTemp(ir.focusTemp!!.toFloat(), ir.envTemp!!.toFloat()))
        say("getSerialNumber(), getVersion()", "${ir.getSerialNumber()}, ${ir.getVersion()}")
        // Snapshot, so only the frames from the 500 ms after pause are printed.
        val seen = frames
        ir.pause(); pass(500)
        say("pause(); frames in the next 0.5 s", frames - seen)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Runs the test without a test runner; failure traces go to stderr and the exit code
            // is 0 on success, 1 otherwise.
            val result = JUnitCore().run(SdkExample::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
