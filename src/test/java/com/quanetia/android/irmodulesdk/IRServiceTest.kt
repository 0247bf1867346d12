package com.quanetia.android.irmodulesdk

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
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
import org.junit.Assert.assertNotEquals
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
        startKoin { modules(module { single<Context> { app } }, shellModule, irModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun attachCamera() {
        val camera = UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x0001, UsbConstants.USB_CLASS_VIDEO, 0, 0,
            "maker", "ir camera", "1.0", arrayOf(), "SN1", false, false, false, false, true)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "SN1" })
        shadowOf(app.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(camera, true)
    }

    /** Runs the frames due in the next [millis] (one frame every 100 ms). */
    private fun frames(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun IRService.temps() = allTemp.split(",").map { it.toFloat() }

    @Test
    fun initStoresWhetherTheCameraIsThere() {
        val ir = get<IRService>()
        ir.init()
        assertFalse(get<IHardwareSource>().deviceHasIRModule())

        attachCamera()
        ir.init()
        assertTrue(get<IHardwareSource>().deviceHasIRModule())
    }

    @Test
    fun resumeDeliversFramesToListenerAndViewUntilPause() {
        attachCamera()
        val ir = get<IRService>()
        val view = IrSurfaceView(app)
        ir.setSurfaceView(view)
        val bitmaps = mutableListOf<Bitmap?>()
        ir.listener = object : GuideInterface.ImageCallBackInterface {
            override fun callBackOneFrameBitmap(bitmap: Bitmap?, y16Frame: ShortArray?) {
                assertEquals(90 * 120, y16Frame!!.size)
                bitmaps += bitmap
            }
        }

        ir.resume()
        frames(250)
        assertEquals(3, bitmaps.size)
        assertSame(bitmaps.last(), (view.drawable as BitmapDrawable).bitmap)
        assertSame(bitmaps.last(), ir.currentImage)

        ir.pause()
        frames(500)
        assertEquals(3, bitmaps.size)
    }

    @Test
    fun temperaturesComeFromTheCurrentFrame() {
        attachCamera()
        val ir = get<IRService>()
        ir.resume()
        frames()

        val temps = ir.temps()
        assertEquals(90 * 120, temps.size)
        assertEquals(temps[60 * 90 + 45], ir.centerTemp!!.toFloat(), 0.01f)
        assertEquals(temps.max(), ir.focusTemp!!.toFloat(), 0.01f)
        assertEquals(temps.sorted()[temps.size / 2], ir.envTemp!!.toFloat(), 0.01f)
        assertTrue(ir.getHumanTemp(35f, 24f)!!.toFloat() > 35f)
        assertTrue(ir.getSerialNumber()!!.isNotEmpty())
        assertTrue(ir.getVersion().isNotEmpty())
    }

    @Test
    fun controlsReachTheCameraAndTheView() {
        attachCamera()
        val ir = get<IRService>()
        val view = IrSurfaceView(app)
        ir.setSurfaceView(view)
        ir.resume()
        ir.turn(0)
        frames()
        view.layout(0, 0, 320, 480)
        assertEquals(0.5f, ir.setScale(25))
        ir.setPosX(10f)
        ir.setPosY(20f)
        val matrix = FloatArray(9).also { view.imageMatrix.getValues(it) }
        assertEquals(listOf(0.5f, 10f, 20f), listOf(matrix[Matrix.MSCALE_X], matrix[Matrix.MTRANS_X], matrix[Matrix.MTRANS_Y]))

        val upright = ir.temps()
        ir.turn()
        ir.turn()
        frames()
        val turned = ir.temps()
        assertEquals(upright.first(), turned.last())
        assertNotEquals(upright.first(), turned.first())
        ir.mirror()
        frames()
        assertEquals(turned[0], ir.temps()[119 * 90])

        ir.setDistance(1f)
        frames()
        val near = ir.temps().count { it > 30f }
        ir.setDistance(3f)
        frames()
        assertTrue(ir.temps().count { it > 30f } < near)

        fun grey() = (view.drawable as BitmapDrawable).bitmap.getPixel(0, 0) and 0xff
        val grey = grey()
        ir.setBrightness(80)
        frames()
        assertTrue(grey() > grey)
        ir.setContrast(0)
        frames()
        assertEquals(grey(), (view.drawable as BitmapDrawable).bitmap.getPixel(45, 60) and 0xff)

        val shown = (view.drawable as BitmapDrawable).bitmap
        ir.shutter()
        frames()
        assertEquals(1, ir.temps().distinct().size)
        assertSame(shown, (view.drawable as BitmapDrawable).bitmap)
    }
}
