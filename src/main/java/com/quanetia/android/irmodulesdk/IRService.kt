/*
 * Wraps a GuideInterface infrared imaging core. The constructor initializes the core, resume()
 * registers USB handling and starts frame delivery to this object, and pause() stops delivery and
 * unregisters it. Each frame arrives in callBackOneFrameBitmap, which stores the bitmap and Y16
 * buffer, draws onto an attached IrSurfaceView and forwards the frame to listener. Scale and
 * offsets are held here and pushed to the view together through setMatrix whenever one of them
 * changes. init() only probes for the USB device and records the result in settings.
 */
package com.quanetia.android.irmodulesdk

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.util.Log

import com.guide.guidecore.GuideInterface
import com.guide.guidecore.GuideUsbManager
import com.guide.guidecore.UsbStatusInterface
import com.guide.guidecore.utils.BaseDataTypeConvertUtils
import com.guide.guidecore.view.IrSurfaceView
import com.quanetia.android.core.interfaces.SettingsInterface
import com.quanetia.android.core.interfaces.SettingsProvider
import com.quanetia.android.core.library.CoreProvider

class IRService(private val context: Context) : GuideInterface.ImageCallBackInterface,
	UsbStatusInterface {

	private val guideInterface = GuideInterface()
	var listener: GuideInterface.ImageCallBackInterface? = null
	private var irSurfaceView: IrSurfaceView? = null

	private var mIrBitmap: Bitmap? = null
	private var posX = 0f
	private var posY = 0f
	private val SRC_WIDTH = 90
	private val SRC_HEIGHT = 120
	/**
	 * Sized for one 90x120 frame of 10800 samples; each callback replaces it with the delivered
	 * array, which may be null.
	 */
	private var mY16Frame: ShortArray? = ShortArray(SRC_WIDTH * SRC_HEIGHT)
	/**
	 * allTemp copies into this buffer, so a delivered frame longer than 10800 samples makes
	 * System.arraycopy throw.
	 */
	private var mSyncY16Frame = ShortArray(SRC_WIDTH * SRC_HEIGHT)
	private var autoShutter = true
	private var isFliptY = true
	/**
	 * Both values are in milliseconds and reach setAutoShutter in resume(): period 30000 and delay
	 * 60000.
	 */
	private var period = 30 * 1000L
	private var delay = 60 * 1000L
	/**
	 * Rotation index that turn() keeps in 0..3; it starts at 3.
	 */
	private var rotateType = 3
	private var scale = 1f

	init
	{
		guideInterface.guideCoreInit(this.context, 10, 3f, 3)
		guideInterface.controlImageOptimizer(true)
	}

	fun init() {
		try {
			val usbManager = GuideUsbManager(context)
			// Only a positive result from connnectUsbDevice counts as found; zero or a negative
			// value stores false.
			val found = usbManager.connnectUsbDevice() > 0
			val settings = SettingsProvider(
				CoreProvider(
					context
				)
			)
			settings.set(SettingsInterface.CommonKeys.IR_MOUDULE.key, found)

			if (found)
				// The probe connection is released right away; when nothing was found there is
				// nothing to close.
				usbManager.disconnectUsbDevice()

		} catch (e: Exception) {
			Log.e(javaClass.name, "IRModule init: ${e.message}")
		}
	}

	fun setSurfaceView(irSurfaceView: IrSurfaceView) {
		this.irSurfaceView = irSurfaceView
		// scale restarts at the display density and the view gets zero offsets, while posX and
		// posY keep their old values for the next setMatrix.
		scale = density
		irSurfaceView.setMatrix(density, 0f, 0f)
	}

	private val density: Float
		get() {
			val dm: DisplayMetrics? = context.getResources()?.getDisplayMetrics()
			if (dm != null)
				return dm.density
			// Without resources or metrics the density is 0, which gives a zero scale in
			// setSurfaceView.
			return 0f
		}

	fun setScale(progress: Int): Float {
		// Maps progress 0..100 onto 0..2: 50 gives 1.0 and 100 gives 2.0.
		scale = progress * 2.0f / 100
		if (irSurfaceView != null)
			irSurfaceView!!.setMatrix(scale, posX, posY)
		return scale
	}

	fun setPosX(x: Float) {
		posX = x
		if (irSurfaceView != null)
			irSurfaceView!!.setMatrix(scale, posX, posY)
	}

	fun setPosY(y: Float) {
		posY = y
		if (irSurfaceView != null)
			irSurfaceView!!.setMatrix(scale, posX, posY)
	}

	fun setBrightness(brightness: Int) {
		guideInterface.setBright(brightness)
	}

	fun setContrast(contrast: Int) {
		guideInterface.setContrast(contrast)
	}

	fun setDistance(distance: Float) {
		guideInterface.setDistance(distance)
	}

	fun getVersion(): String {
		return guideInterface.getVersion()
	}

	override fun callBackOneFrameBitmap(bitmap: Bitmap?, y16Frame: ShortArray?) {
		mIrBitmap = bitmap
		if (irSurfaceView != null)
			// The shutter status is read again for every frame drawn.
			irSurfaceView!!.doDraw(bitmap, guideInterface.getShutterStatus())
		mY16Frame = y16Frame
		if (listener != null)
			listener!!.callBackOneFrameBitmap(bitmap, y16Frame)
	}

	val currentImage: Bitmap?
		get() = mIrBitmap

	val centerTemp: String?
		get() = guideInterface.getCenterTemp()
	val focusTemp: String?
		get() = guideInterface.getFoucsTemp()
	val envTemp: String?
		get() = guideInterface.getEnvTemp()
	val coldHotState: Boolean
		get() = guideInterface.getColdHotState()
	val isCalTempOk: Boolean
		get() = guideInterface.isCalTempOk()

	fun getHumanTemp(temp: Float, ambientTemp: Float): String? {
		return guideInterface.getHumanTemp(temp, ambientTemp)
	}

	fun getSerialNumber(): String? {
		return guideInterface.getSN()
	}

	fun turn() {
		// Cycles 3, 0, 1, 2, 3.
		rotateType = (rotateType + 1) % 4
		guideInterface.setRototeType(rotateType)
	}

	fun turn(pos: Int) {
		// Kotlin % keeps the sign, so a negative pos gives a negative index: -1 stays -1.
		rotateType = pos % 4
		guideInterface.setRototeType(rotateType)
	}

	fun shutter() {
		guideInterface.shutter()
	}

	fun mirror() {
		// Starts true, so the first call sends false.
		isFliptY = !isFliptY
		guideInterface.setFilpY(isFliptY)
	}

	val allTemp: String
		get() {
			val sb = StringBuffer()
			// A local reference pins one frame even if the callback replaces mY16Frame during
			// conversion.
			val frame = mY16Frame
			if (frame != null) {
				System.arraycopy(frame, 0, mSyncY16Frame, 0, frame.size)

				if (guideInterface != null) {
					val temps = FloatArray(frame.size)
					guideInterface.getTempMatrix(temps, frame, SRC_WIDTH, SRC_HEIGHT)
					// Appends every value but the last with a trailing comma, then the last alone,
					// e.g. "36.5,36.6,37.0"; a zero-length frame makes temps[-1] throw.
					for (i in 0 until frame.size - 1) {
						sb.append(BaseDataTypeConvertUtils.float2StrWithOneDecimal(temps[i]) + ",")
					}
					sb.append(BaseDataTypeConvertUtils.float2StrWithOneDecimal(temps[frame.size - 1]))
				}
			}

			// Empty only when the last callback passed a null frame; before any callback the
			// zero-filled initial buffer is converted.
			return sb.toString()
		}

	override fun usbConnect() {
		Log.d(javaClass.name, "usbConnect")
	}

	override fun usbDisConnect() {
		Log.d(javaClass.name, "usbDisConnect")
	}

	fun resume() {
		try {
			// Registration and auto-shutter setup come before startGetImage; an exception in any
			// step skips the steps after it.
			guideInterface.registUsbPermissions()
			guideInterface.registUsbStatus(this)
			guideInterface.setAutoShutter(autoShutter, period, delay)
			guideInterface.startGetImage(this)
		} catch (e: Exception) {
			Log.e(javaClass.name, "resume: ${e.message}")
		}
	}

	fun pause() {
		try {
			// Image delivery stops first, then both registrations from resume() are undone.
			guideInterface.stopGetImage()
			guideInterface.unRegistUsbPermissions()
			guideInterface.unRigistUsbStatus()
		} catch (e: Exception) {
			Log.e(javaClass.name, "pause: ${e.message}")
		}
	}

	fun destroy() {

	}
}
