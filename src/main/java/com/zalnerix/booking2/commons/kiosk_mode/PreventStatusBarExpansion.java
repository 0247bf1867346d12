package com.zalnerix.booking2.commons.kiosk_mode;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Lays a transparent view over the status bar that swallows its touches, so the notification
 * shade can't be pulled down. It needs the draw-over-other-apps permission. There is one such view
 * for the whole app, however many screens activate it. From Android 8 an app's overlay lies below
 * the status bar, so there it covers only the strip just under the bar.
 */
public class PreventStatusBarExpansion {

    /**
     * How much of the status bar's height the view covers, with room for a swipe that starts
     * just below it.
     */
    private static final float STATUS_BAR_COVER_FACTOR = 1.5f;

    /**
     * The view that is up, if any. It belongs to the application whose context made it.
     */
    private static View blockingView;

    private final Context context;

    public PreventStatusBarExpansion(Context context) {
        this.context = context.getApplicationContext();
    }

    public void activate() {
        if (isBlocking()) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        params.gravity = Gravity.TOP;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (int) (getStatusBarHeight() * STATUS_BAR_COVER_FACTOR);
        params.format = PixelFormat.TRANSPARENT;

        View view = new View(context);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        getWindowManager().addView(view, params);
        blockingView = view;
    }

    public void disable() {
        if (isBlocking()) {
            getWindowManager().removeView(blockingView);
            blockingView = null;
        }
    }

    private boolean isBlocking() {
        return blockingView != null && blockingView.getContext() == context;
    }

    private WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private int getStatusBarHeight() {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
