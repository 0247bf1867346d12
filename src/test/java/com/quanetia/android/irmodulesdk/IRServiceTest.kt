/*
 * Runs IRService from Koin over the core host provider, with a USB video device added through
 * Robolectric's UsbManager shadow. frames() advances the main looper's clock so that due frames
 * run. camera() reads private fields of the service's GuideInterface by reflection to see what the
 * controls set. setUp registers the provider and initialises AbstractService before startKoin, and
 * tearDown stops Koin so each test gets a fresh graph.
 */
package com.quanetia.android.irmodulesdk

import android.app.Application
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.hardware.usb.IUsbSerialReader
import android.os.Looper
import com.guide.guidecore.GuideInterface
import com.guide.guidecore.view.IrSurfaceView
import com.quanetia.android.core.host.CoreHostStandIn
import com.quanetia.android.core.sdk.service.AbstractService
import com.quanetia.android.core.sdk.sources.IHardwareSource
import com.quanetia.android.irmodulesdk.di.irModule
import com.quanetia.android.shellutils.di.shellModule
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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

@RunWith(RobolectricTestRunner::class)
class IRServiceTest : KoinComponent {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(CoreHostStandIn::class.java, "com.quanetia.android.core")
        AbstractService.init(app)
        // Binding the application as Context lets the shell and IR modules resolve it.
        startKoin { modules(module { single<Context> { app } }, shellModule, irModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun attachCamera() {
        // After the next init, a USB video-class device with a serial reader is what makes the
        // hardware source report an IR module.
        val camera = UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x0001, UsbConstants.USB_CLASS_VIDEO, 0, 0,
            "maker", "ir camera", "1.0", arrayOf(), "SN1", false, false, false, false, true)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "SN1" })
        shadowOf(app.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(camera, true)
    }

    /** Runs the frames due in the next [millis] (one frame every 100 ms). */
    private fun frames(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A setting as the camera holds it. */
    private fun IRService.camera(setting: String): Any {
        // A renamed field makes this lookup fail with NoSuchFieldException rather than the
        // assertion.
        val camera = IRService::class.java.getDeclaredField("guideInterface").apply { isAccessible = true }.get(this)
        return GuideInterface::class.java.getDeclaredField(setting).apply { isAccessible = true }.get(camera)
    }

    @Test
    fun initStoresTheCameraAndFramesWithTheirTemperaturesFlowFromResumeToPause() {
        val ir = get<IRService>()
        // The first init, with no camera yet, leaves deviceHasIRModule false. init must run again
        // after attaching before it reports true.
        ir.init()
        assertFalse(get<IHardwareSource>().deviceHasIRModule())
        attachCamera()
        ir.init()
        assertTrue(get<IHardwareSource>().deviceHasIRModule())

        val view = IrSurfaceView(app)
        ir.setSurfaceView(view)
        var delivered = 0
        ir.listener = GuideInterface.ImageCallBackInterface { _, _ -> delivered++ }
        ir.resume()
        // At one frame per 100 ms, 250 ms covers frames at 0, 100 and 200 ms, which gives 3
        // deliveries.
        frames(250)
        assertEquals(3, delivered)
        assertSame(ir.currentImage, (view.drawable as BitmapDrawable).bitmap)
        val temps = ir.allTemp.split(",")
        // allTemp holds one comma-separated value per pixel of a 90 by 120 frame. The centre,
        // focus and environment readings are each among those values.
        assertEquals(90 * 120, temps.size)
        assertTrue(listOf(ir.centerTemp, ir.focusTemp, ir.envTemp).all { it in temps })

        ir.pause()
        // After pause, no frame arrives even across 500 ms, so the count stays at 3.
        frames(500)
        assertEquals(3, delivered)
    }

    @Test
    fun controlsReachTheCameraAndTheView() {
        attachCamera()
        val ir = get<IRService>()
        val view = IrSurfaceView(app)
        ir.setSurfaceView(view)
        ir.resume()
        frames(100)
        view.layout(0, 0, 320, 480)
        // setScale(25) returns the factor it applied, 0.5. That factor shows up with the x and y
        // offsets in the view's image matrix.
        assertEquals(0.5f, ir.setScale(25))
        ir.setPosX(10f)
        ir.setPosY(20f)
        val matrix = FloatArray(9).also { view.imageMatrix.getValues(it) }
        assertEquals(listOf(0.5f, 10f, 20f), listOf(matrix[Matrix.MSCALE_X], matrix[Matrix.MTRANS_X], matrix[Matrix.MTRANS_Y]))

        ir.setBrightness(80)
        ir.setContrast(30)
        ir.setDistance(1f)
        ir.turn() // from the initial 3 to 0
        ir.mirror()
        // Each control is read back from the camera's own field: brightness 80, contrast 30,
        // distance 1, rotation 0 after turn, and flipY false after mirror.
        assertEquals(listOf(80, 30, 1f, 0, false), listOf("bright", "contrast", "distance", "rotateType", "flipY").map { ir.camera(it) })
    }
}
