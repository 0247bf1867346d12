/*
 * Stand-in for the IR temperature camera maker's SDK (com.guide.guidecore), which no registry
 * serves: a plain device stand-in with the members IRService calls, not the maker's code.
 */
package com.guide.guidecore;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.guide.guidecore.utils.BaseDataTypeConvertUtils;

import java.util.Arrays;

/**
 * Stand-in for the infrared temperature camera's SDK, which no registry serves: a plain device,
 * not the maker's image pipeline. While a camera is attached over USB (see GuideUsbManager) and
 * the USB permissions are registered, startGetImage delivers frames of one 90 x 120 Y16 image on
 * the main looper, at the frame rate given to guideCoreInit: rows from 24.0 degrees Celsius at the
 * top to 35.9 at the bottom. A Y16 sample is the temperature in hundredths of a degree, and the
 * temperature calls compute from the last frame delivered. The settings are kept as given.
 */
public class GuideInterface {

    public interface ImageCallBackInterface {
        void callBackOneFrameBitmap(Bitmap bitmap, short[] y16Frame);
    }

    private static final int WIDTH = 90;
    private static final int HEIGHT = 120;
    private static final String VERSION = "guidecore-standin-1.0";
    private static final String SERIAL_NUMBER = "STANDIN0001";
    private static final short[] IMAGE = new short[WIDTH * HEIGHT];

    static {
        for (int i = 0; i < IMAGE.length; i++) {
            IMAGE[i] = (short) (2400 + 10 * (i / WIDTH));
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private long framePeriod = 100;
    private float distance;
    private int rotateType;
    private boolean flipY;
    private boolean optimizer;
    private int bright;
    private int contrast;
    private boolean autoShutter;
    private long shutterPeriod;
    private long shutterDelay;

    private short[] frame;
    private ImageCallBackInterface imageCallBack;
    private UsbStatusInterface usbStatus;
    private boolean usbPermissions;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            ImageCallBackInterface callBack = imageCallBack;
            if (callBack == null) {
                return;
            }
            frame = IMAGE;
            callBack.callBackOneFrameBitmap(render(IMAGE), IMAGE.clone());
            handler.postDelayed(this, framePeriod);
        }
    };

    public void guideCoreInit(Context context, int frameRate, float distance, int rotateType) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.framePeriod = 1000L / Math.max(frameRate, 1);
        this.distance = distance;
        this.rotateType = rotateType;
    }

    public void controlImageOptimizer(boolean enable) {
        optimizer = enable;
    }

    public void setBright(int bright) {
        this.bright = bright;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setRototeType(int rotateType) {
        this.rotateType = rotateType;
    }

    public void setFilpY(boolean flipY) {
        this.flipY = flipY;
    }

    public String getVersion() {
        return VERSION;
    }

    public String getSN() {
        return SERIAL_NUMBER;
    }

    /** The stand-in has no shutter to close: it is always open. */
    public boolean getShutterStatus() {
        return false;
    }

    public void shutter() {
    }

    public void setAutoShutter(boolean autoShutter, long period, long delay) {
        this.autoShutter = autoShutter;
        this.shutterPeriod = period;
        this.shutterDelay = delay;
    }

    /** True while the camera streams, that is while its sensor is warm. */
    public boolean getColdHotState() {
        return imageCallBack != null;
    }

    /** The stand-in's temperatures need no calibration. */
    public boolean isCalTempOk() {
        return true;
    }

    public String getCenterTemp() {
        short[] held = frame;
        if (held == null) {
            return null;
        }
        return format(held[(HEIGHT / 2) * WIDTH + WIDTH / 2]);
    }

    /** The hottest point of the frame. */
    public String getFoucsTemp() {
        short[] held = frame;
        if (held == null) {
            return null;
        }
        short max = Short.MIN_VALUE;
        for (short sample : held) {
            max = (short) Math.max(max, sample);
        }
        return format(max);
    }

    /** The median of the frame. */
    public String getEnvTemp() {
        short[] held = frame;
        if (held == null) {
            return null;
        }
        short[] sorted = held.clone();
        Arrays.sort(sorted);
        return format(sorted[sorted.length / 2]);
    }

    /** Skin to body temperature: the skin reads low by a tenth of its margin over the ambient. */
    public String getHumanTemp(float temp, float ambientTemp) {
        return BaseDataTypeConvertUtils.float2StrWithOneDecimal(temp + 0.1f * (temp - ambientTemp));
    }

    public void getTempMatrix(float[] temps, short[] y16Frame, int width, int height) {
        int count = Math.min(width * height, Math.min(temps.length, y16Frame.length));
        for (int i = 0; i < count; i++) {
            temps[i] = toTemp(y16Frame[i]);
        }
    }

    public void registUsbPermissions() {
        usbPermissions = true;
    }

    public void unRegistUsbPermissions() {
        usbPermissions = false;
    }

    /** Keeps the listener and tells it of a camera already attached. */
    public void registUsbStatus(UsbStatusInterface usbStatus) {
        this.usbStatus = usbStatus;
        if (new GuideUsbManager(context).connnectUsbDevice() > 0) {
            usbStatus.usbConnect();
        }
    }

    public void unRigistUsbStatus() {
        usbStatus = null;
    }

    /**
     * Streams only when the permissions are registered and a camera is attached.
     */
    public void startGetImage(ImageCallBackInterface imageCallBack) {
        stopGetImage();
        if (!usbPermissions || new GuideUsbManager(context).connnectUsbDevice() == 0) {
            return;
        }
        this.imageCallBack = imageCallBack;
        handler.post(frameTask);
    }

    public void stopGetImage() {
        imageCallBack = null;
        handler.removeCallbacks(frameTask);
    }

    /** Grey levels over 15 to 40 degrees. */
    private static Bitmap render(short[] y16) {
        int[] pixels = new int[y16.length];
        for (int i = 0; i < y16.length; i++) {
            int grey = Math.max(0, Math.min(255, (y16[i] - 1500) * 255 / 2500));
            pixels[i] = 0xff000000 | (grey << 16) | (grey << 8) | grey;
        }
        return Bitmap.createBitmap(pixels, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    }

    private static float toTemp(short y16) {
        return y16 / 100f;
    }

    private static String format(short y16) {
        return BaseDataTypeConvertUtils.float2StrWithOneDecimal(toTemp(y16));
    }
}
