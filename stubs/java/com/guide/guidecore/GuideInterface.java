/*
 * Stand-in for the IR temperature camera maker's SDK (com.guide.guidecore), which no registry
 * serves: a plain device stand-in with the members IRService calls, not the maker's code.
 */
package com.guide.guidecore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import com.guide.guidecore.utils.BaseDataTypeConvertUtils;

import java.util.Arrays;

/**
 * Stand-in for the infrared temperature camera's SDK, which no registry serves: a plain device,
 * not the maker's image pipeline. While a camera is attached over USB (see GuideUsbManager) and
 * the USB permissions are registered, startGetImage delivers 90 x 120 Y16 frames of a synthetic
 * scene on the main looper, at the frame rate given to guideCoreInit: a warm face in front of a
 * background that is warmer on one side. A Y16 sample is the temperature in hundredths of a
 * degree Celsius, and the temperature calls compute from the last frame delivered. Rotation and
 * the vertical flip turn the scene, distance shrinks the face, brightness, contrast and the image
 * optimizer shape the grey bitmap, and a closed shutter gives flat frames at the ambient
 * temperature; the first shutter after starting calibrates the camera.
 */
public class GuideInterface {

    public interface ImageCallBackInterface {
        void callBackOneFrameBitmap(Bitmap bitmap, short[] y16Frame);
    }

    private static final int WIDTH = 90;
    private static final int HEIGHT = 120;
    private static final String VERSION = "guidecore-standin-1.0";
    private static final String SERIAL_NUMBER = "STANDIN0001";
    private static final float AMBIENT = 24f;
    private static final float FACE = 36.5f;
    /** Face radius, in half frames, at one metre. */
    private static final float FACE_RADIUS = 0.6f;
    private static final int SHUTTER_FRAMES = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private long framePeriod = 100;
    private float distance = 1f;
    private int rotateType;
    private boolean flipY = true;
    private boolean optimizer;
    private int bright = 50;
    private int contrast = 50;

    private short[] frame;
    private ImageCallBackInterface imageCallBack;
    private UsbStatusInterface usbStatus;
    private boolean usbPermissions;
    private boolean autoShutter;
    private long shutterPeriod;
    private long shutterDelay;
    private int shutterFrames;
    private boolean calibrated;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            ImageCallBackInterface callBack = imageCallBack;
            if (callBack == null) {
                return;
            }
            short[] y16 = nextFrame();
            frame = y16;
            callBack.callBackOneFrameBitmap(render(y16), y16.clone());
            if (shutterFrames > 0 && --shutterFrames == 0) {
                calibrated = true;
            }
            handler.postDelayed(this, framePeriod);
        }
    };

    private final Runnable autoShutterTask = new Runnable() {
        @Override
        public void run() {
            shutter();
            handler.postDelayed(this, shutterPeriod);
        }
    };

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            UsbStatusInterface listener = usbStatus;
            if (listener == null || device == null || !GuideUsbManager.isCamera(device)) {
                return;
            }
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                listener.usbConnect();
            } else {
                listener.usbDisConnect();
            }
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

    /** True while the shutter is closed, that is while the frame being delivered is flat. */
    public boolean getShutterStatus() {
        return shutterFrames > 0;
    }

    /** Closes the shutter for a few frames. */
    public void shutter() {
        shutterFrames = SHUTTER_FRAMES;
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

    public boolean isCalTempOk() {
        return calibrated;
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

    /** The median of the frame, which the background fills for the most part. */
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

    public void registUsbStatus(UsbStatusInterface usbStatus) {
        this.usbStatus = usbStatus;
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        context.registerReceiver(usbReceiver, filter);
        if (new GuideUsbManager(context).connnectUsbDevice() > 0) {
            usbStatus.usbConnect();
        }
    }

    public void unRigistUsbStatus() {
        if (usbStatus != null) {
            usbStatus = null;
            context.unregisterReceiver(usbReceiver);
        }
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
        calibrated = false;
        handler.post(frameTask);
        if (autoShutter) {
            handler.postDelayed(autoShutterTask, shutterDelay);
        }
    }

    public void stopGetImage() {
        imageCallBack = null;
        handler.removeCallbacks(frameTask);
        handler.removeCallbacks(autoShutterTask);
    }

    private short[] nextFrame() {
        short[] y16 = new short[WIDTH * HEIGHT];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                float temp = shutterFrames > 0 ? AMBIENT : sceneTemp(x, y);
                y16[y * WIDTH + x] = (short) Math.round(temp * 100);
            }
        }
        return y16;
    }

    /** The scene at a pixel, in coordinates from -1 to 1 turned by the rotation and flip. */
    private float sceneTemp(int x, int y) {
        float u = (x + 0.5f) / WIDTH * 2 - 1;
        float v = (y + 0.5f) / HEIGHT * 2 - 1;
        if (flipY) {
            v = -v;
        }
        for (int turn = 0; turn < ((rotateType % 4) + 4) % 4; turn++) {
            float t = u;
            u = v;
            v = -t;
        }
        float radius = FACE_RADIUS / Math.max(distance, 0.1f);
        float d2 = (u * u + (v + 0.1f) * (v + 0.1f)) / (radius * radius);
        return d2 < 1 ? FACE - 1.5f * d2 : AMBIENT - 2f * v;
    }

    /** Grey levels over the frame's own range with the optimizer on, else over 15 to 40 degrees. */
    private Bitmap render(short[] y16) {
        float low = 1500;
        float high = 4000;
        if (optimizer) {
            low = Short.MAX_VALUE;
            high = Short.MIN_VALUE;
            for (short sample : y16) {
                low = Math.min(low, sample);
                high = Math.max(high, sample);
            }
            high = Math.max(high, low + 100);
        }
        int[] pixels = new int[y16.length];
        for (int i = 0; i < y16.length; i++) {
            float level = (y16[i] - low) / (high - low);
            level = (level - 0.5f) * contrast / 50f + 0.5f + (bright - 50) / 100f;
            int grey = Math.max(0, Math.min(255, Math.round(level * 255)));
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
