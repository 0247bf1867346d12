package com.zalnerix.booking2.centre_configuration.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.zalnerix.booking2.commons.view.activity.BaseActivity;

/**
 * Checks the draw-over-other-apps permission that kiosk mode needs. Before API 23 it is granted
 * at install. A refusal is left to the callback, which can send the user to the system's overlay
 * settings with BaseActivity.REQUEST_CODE_OVERLAY_PERMISSION; that result comes back here.
 */
public class OverlayPermissionHelper {

    public interface Callback {
        void onPermissionsGranted();

        void onPermissionsDenied();
    }

    private final Activity activity;
    private final Callback callback;

    public OverlayPermissionHelper(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static boolean hasPermissions(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public void request() {
        reportPermissions();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BaseActivity.REQUEST_CODE_OVERLAY_PERMISSION) {
            reportPermissions();
        }
    }

    private void reportPermissions() {
        if (hasPermissions(activity)) {
            callback.onPermissionsGranted();
        } else {
            callback.onPermissionsDenied();
        }
    }
}
