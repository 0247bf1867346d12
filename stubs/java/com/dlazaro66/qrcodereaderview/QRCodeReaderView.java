package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for QRCodeReaderView, a camera preview that decodes QR codes, which no registry
 * serves. There is no camera here: the view shows a dark placeholder where the preview would be,
 * and a decoded text comes in through onDecodedText (from a test or the terminal driver). Like
 * the real view, it passes a text to the listener only while decoding is enabled and the camera
 * is started.
 */
public class QRCodeReaderView extends FrameLayout {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private OnQRCodeReadListener onQRCodeReadListener;
    private boolean qrDecodingEnabled = true;
    private boolean cameraRunning;

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener onQRCodeReadListener) {
        this.onQRCodeReadListener = onQRCodeReadListener;
    }

    public void setQRDecodingEnabled(boolean qrDecodingEnabled) {
        this.qrDecodingEnabled = qrDecodingEnabled;
    }

    public void setAutofocusInterval(long autofocusIntervalInMs) {
        // No camera, so there is nothing to focus.
    }

    public void setFrontCamera() {
        // No camera to choose.
    }

    public void startCamera() {
        cameraRunning = true;
    }

    public void stopCamera() {
        cameraRunning = false;
    }

    /**
     * A QR code the camera would have decoded. Returns whether the listener received it.
     */
    public boolean onDecodedText(String text) {
        if (!qrDecodingEnabled || !cameraRunning || onQRCodeReadListener == null) {
            return false;
        }
        onQRCodeReadListener.onQRCodeRead(text, new PointF[0]);
        return true;
    }
}
