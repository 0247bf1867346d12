package com.zalnerix.booking2.terminal;

import android.net.Uri;

import com.quanetia.android.core.host.CoreHostStandIn;
import com.zalnerix.booking2.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import bookingserver.BookingServer;

/** Starts the stand-ins that the app reaches on this machine, each fresh from its seed. */
public final class Services {
    private static BookingServer bookingServer;

    private Services() {
    }

    /**
     * The booking-server stand-in listens on the port of the app's one setting, booking_server_url;
     * the QuaneTia core host stand-in answers the SDK's content provider authority.
     */
    public static void start() throws IOException {
        Robolectric.setupContentProvider(CoreHostStandIn.class, "com.quanetia.android.core");
        if (bookingServer != null) bookingServer.stop();
        String url = RuntimeEnvironment.getApplication().getString(R.string.booking_server_url);
        bookingServer = BookingServer.start(Uri.parse(url).getPort());
    }
}
