package com.zalnerix.booking2.terminal;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.provider.Settings;

import com.quanetia.android.core.host.CoreHostStandIn;
import com.zalnerix.booking2.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.IOException;

import bookingserver.BookingServer;
import iothub.IotHub;

/** Starts the stand-ins that the app reaches on this machine, each fresh from its seed. */
public final class Services {
    private static BookingServer bookingServer;
    private static IotHub iotHub;

    private Services() {
    }

    /**
     * The booking-server stand-in listens on the port of the app's one setting, booking_server_url;
     * the QuaneTia core host stand-in answers the SDK's content provider authority; the IoT hub
     * stand-in listens where the signatures from the booking server send the device.
     */
    public static void start() throws IOException {
        Robolectric.setupContentProvider(CoreHostStandIn.class, "com.quanetia.android.core");
        // Android gives every device an ANDROID_ID (the app registers itself under it); Robolectric has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e7c0d93b24f68");
        if (bookingServer != null) bookingServer.stop();
        String url = RuntimeEnvironment.getApplication().getString(R.string.booking_server_url);
        bookingServer = BookingServer.start(Uri.parse(url).getPort());
        if (iotHub != null) iotHub.stop();
        iotHub = IotHub.start(bookingServer::sign);
    }

    /** The booking-server stand-in that start() started. */
    public static BookingServer bookingServer() {
        return bookingServer;
    }

    /** The IoT hub stand-in that start() started. */
    public static IotHub hub() {
        return iotHub;
    }

    /** The kiosk's front camera, which the camera QR reading mode needs. */
    public static void frontCamera() {
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf((CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);
    }
}
