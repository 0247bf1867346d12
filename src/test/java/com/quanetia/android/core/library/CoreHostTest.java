package com.quanetia.android.core.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.quanetia.android.core.host.CoreHostStandIn;
import com.quanetia.android.core.interfaces.RfidListener;
import com.quanetia.android.core.sdk.service.AbstractService;
import com.quanetia.android.core.sdk.service.PrinterService;
import com.quanetia.android.core.sdk.service.RfidService;
import com.quanetia.android.core.sdk.service.SettingsService;
import com.quanetia.android.core.sdk.service.TemperatureService;
import com.zalnerix.hardwarecore.manager.QuaneTiaQrManager;
import com.zalnerix.hardwarecore.manager.QuaneTiaReleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreHostTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CoreHostStandIn.class, "com.quanetia.android.core");
        AbstractService.init(app);
    }

    @Test
    public void grantedAccessOpensRelayOneForTheGivenSeconds() {
        new QuaneTiaReleManager(3).activeHardware();
        assertTrue(CoreHostStandIn.getRelay().isOn(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(CoreHostStandIn.getRelay().isOn(0));
    }

    @Test
    public void qrReaderIsThereWhenTheHostSaysSoAndItsReadsReachTheListener() {
        List<String> codes = new ArrayList<>();
        QuaneTiaQrManager manager = new QuaneTiaQrManager(codes::add);
        assertFalse(manager.isHardwareAvailable());
        SettingsService.INSTANCE.set("qrbar-reader", true);
        assertTrue(manager.isHardwareAvailable());

        manager.registerHardware(app);
        CoreHostStandIn.getReader().injectQrBar("QR-42");
        shadowOf(Looper.getMainLooper()).idle();
        manager.unregisterHardware(app);
        CoreHostStandIn.getReader().injectQrBar("QR-43");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("QR-42"), codes);
    }

    @Test
    public void rfidReadReachesTheListener() {
        List<String> cards = new ArrayList<>();
        RfidListener listener = cards::add;
        RfidService.INSTANCE.register(app, listener);
        CoreHostStandIn.getReader().injectRfid("0012345678");
        shadowOf(Looper.getMainLooper()).idle();
        RfidService.INSTANCE.unregister(app, listener);
        assertEquals(List.of("0012345678"), cards);
    }

    @Test
    public void printerAndTemperatureAnswer() {
        assertTrue(PrinterService.INSTANCE.isPrinterConnected());
        assertTrue(PrinterService.INSTANCE.printTicket(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888)));
        assertEquals(8, CoreHostStandIn.getPrinter().getLastTicket().getWidth());
        CoreHostStandIn.getTemperature().setTemperature(36.6f);
        assertEquals(36.6f, TemperatureService.INSTANCE.getTemperature(), 0f);
    }

    @Test
    public void unknownFunctionIsNotFound() {
        assertThrows(FunctionNotFoundException.class, () -> CoreModuleManager.INSTANCE.getInvoker("relay/none"));
    }
}
