/*
 * Stand-in for the IR temperature camera maker's SDK (com.guide.guidecore), which no registry
 * serves: a plain device stand-in with the members IRService calls, not the maker's code.
 */
package com.guide.guidecore.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Stand-in for the IR camera SDK's preview view (the SDK is served by no registry). It shows each
 * frame bitmap through an image matrix of the given scale and offset, and keeps the previous
 * frame on screen while the camera's shutter is closed.
 */
public class IrSurfaceView extends ImageView {

    public IrSurfaceView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void setMatrix(float scale, float x, float y) {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(x, y);
        setImageMatrix(matrix);
    }

    public void doDraw(Bitmap bitmap, boolean shutterClosed) {
        if (bitmap != null && !shutterClosed) {
            setImageBitmap(bitmap);
        }
    }
}
