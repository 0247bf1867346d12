/*
 * Exercises the SDK's service singletons against the CoreHostStandIn content provider. Each test
 * either injects input on the provider's side and checks what a listener receives, or calls a
 * service and checks what the provider recorded. Listener tests register, idle the main looper so
 * callbacks run, then unregister.
 */
package com.quanetia.android.core.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.quanetia.android.core.host.CoreHostStandIn;
import com.quanetia.android.core.interfaces.RfidListener;
import com.quanetia.android.core.interfaces.SettingsListener;
import com.quanetia.android.core.sdk.service.AbstractService;
import com.quanetia.android.core.sdk.service.PrinterService;
import com.quanetia.android.core.sdk.service.RelayService;
import com.quanetia.android.core.sdk.service.RfidService;
import com.quanetia.android.core.sdk.service.SettingsService;
import com.quanetia.android.core.sdk.service.TemperatureService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreHostTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The provider is registered under the SDK's authority before the services are initialised
        // with the application.
        Robolectric.setupContentProvider(CoreHostStandIn.class, "com.quanetia.android.core");
        AbstractService.init(app);
    }

    @Test
    public void rfidReadReachesTheListener() {
        List<String> cards = new ArrayList<>();
        RfidListener listener = cards::add;
        RfidService.INSTANCE.register(app, listener);
        CoreHostStandIn.getReader().injectRfid("0012345678");
        // Listener calls go through the main looper, so the injected read only arrives once it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        RfidService.INSTANCE.unregister(app, listener);
        assertEquals(List.of("0012345678"), cards);
    }

    @Test
    public void settingIsSetReadRemovedAndItsChangesHeard() {
        List<String> heard = new ArrayList<>();
        SettingsListener listener = (key, value) -> heard.add(key + "=" + value);
        SettingsService.INSTANCE.register(app, listener);
        SettingsService.INSTANCE.set("door-name", "Main door");
        assertEquals("Main door", SettingsService.INSTANCE.get("door-name", "none"));
        SettingsService.INSTANCE.remove("door-name");
        assertEquals("none", SettingsService.INSTANCE.get("door-name", "none"));
        // Both changes are heard only after this idle. A removal reaches the listener with a null
        // value, as the second expected entry shows.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsService.INSTANCE.unregister(app, listener);
        assertEquals(List.of("door-name=Main door", "door-name=null"), heard);
    }

    @Test
    public void ticketIsPrinted() {
        assertTrue(PrinterService.INSTANCE.isPrinterConnected());
        assertTrue(PrinterService.INSTANCE.printTicket(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888)));
        // The provider keeps the last printed bitmap, so a width of 8 shows that the bitmap passed
        // above reached it.
        assertEquals(8, CoreHostStandIn.getPrinter().getLastTicket().getWidth());
    }

    @Test
    public void temperatureIsTheSensorsReading() {
        // Before any reading is set, the service returns null rather than a number.
        assertNull(TemperatureService.INSTANCE.getTemperature());
        CoreHostStandIn.getTemperature().setTemperature(36.6f);
        assertEquals(36.6f, TemperatureService.INSTANCE.getTemperature(), 0f);
    }

    @Test
    public void functionTheHostLacksFailsAsCoreServiceException() {
        // Asking for a relay button status on this host throws CoreServiceException instead of
        // returning a default.
        assertThrows(CoreServiceException.class, RelayService.INSTANCE::getButton1Status);
    }
}
