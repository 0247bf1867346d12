package com.zalnerix.booking2.access_control;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.quanetia.android.core.host.CoreHostStandIn;
import com.quanetia.android.core.interfaces.SettingsInterface;
import com.zalnerix.booking2.Kiosk;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.terminal.Host;
import com.zalnerix.booking2.terminal.Services;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Centre entry and exit by card, camera QR and the QuaneTia QR reader, with the door relay. */
@RunWith(RobolectricTestRunner.class)
public class CentreAccessTest {
    /**
     * QR payloads are JSON objects carrying a token; the camera and reader paths get them whole.
     */
    private static final String ANA_QR = "{\"token\":\"QR-ANA-501\"}", BRUNO_QR = "{\"token\":\"QR-BRUNO-502\"}";
    private Kiosk kiosk;
    private Host host;

    @Before
    public void start() throws Exception {
        kiosk = new Kiosk();
        host = kiosk.host;
    }

    private String upper(int id) {
        return kiosk.text(id).toUpperCase();
    }

    /**
     * Relay 0 is the door relay the screen switches on for an accepted pass.
     */
    private static boolean relayOne() {
        return CoreHostStandIn.getRelay().isOn(0);
    }

    /**
     * Runs main-looper tasks due within the given seconds, such as the reset that follows a
     * response.
     */
    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void cardEntersCentreOpensRelayAndScreenReturnsToIdle() {
        kiosk.configure(0, 0, 0, 0, 0); // Centro Norte, centre access, general centre, card, entry
        assertTrue(kiosk.screen().contains("activity_name: CENTRO NORTE"));

        host.card("0001112223");
        // The expected block spans two lines of the screen dump: the main response, then the
        // secondary response line.
        String welcome = upper(R.string.txt_forward) + "\ntext textview_accesscontrol_secondary_response: " + upper(R.string.txt_welcome);
        kiosk.until(() -> kiosk.screen().contains(welcome));
        assertTrue(relayOne());

        // After 3 seconds the relay is off and the screen is back to the centre name.
        pass(3);
        assertFalse(relayOne());
        assertFalse(kiosk.screen().contains(welcome));
        assertTrue(kiosk.screen().contains("activity_name: CENTRO NORTE"));

        host.card("0001112226"); // unsubscribed member
        String inactive = kiosk.text(R.string.txt_not_access) + "\ntext textview_accesscontrol_secondary_response: "
                + kiosk.text(R.string.msg_unsubscribe_user);
        kiosk.until(() -> kiosk.screen().contains(inactive));
        // A refused card leaves the relay off.
        assertFalse(relayOne());
    }

    @Test
    public void cameraQrLeavesCentreOneCodeAtATime() {
        // The camera QR mode needs a front camera and the CAMERA permission before setup, so the
        // QR screen can open its camera view.
        Services.frontCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        kiosk.configure(0, 0, 0, 0, 1); // ..., camera QR, exit
        String exit = "qr_action_name: " + upper(R.string.txt_exit_action_qr_title);
        assertTrue(kiosk.screen().contains(exit + "\ntext textview_accesscontrolqr_room_name: CENTRO NORTE"));
        // The test calls the decode callback of the found reader view directly instead of feeding
        // camera frames.
        QRCodeReaderView camera = Host.find(host.current().getWindow().getDecorView(), QRCodeReaderView.class);

        assertTrue(camera.onDecodedText(BRUNO_QR));
        camera.onDecodedText(BRUNO_QR); // shown again while the first is answered: not sent
        kiosk.until(() -> kiosk.screen().contains(upper(R.string.access_control_see_you_soon)));
        assertTrue(relayOne());
        // One more settle shows that no error came back for the duplicate, so it was never sent.
        host.settle();
        assertFalse(kiosk.screen().contains(kiosk.text(R.string.generic_error)));

        pass(3);
        assertTrue(kiosk.screen().contains(exit));
        camera.onDecodedText(BRUNO_QR); // ready again: sent, and refused as Bruno has left
        kiosk.until(() -> kiosk.screen().contains(kiosk.text(R.string.generic_error)));
    }

    @Test
    public void quanetiaReaderCodeEntersCentre() {
        // The reader setting must be on before configure for the QuaneTia reader mode to appear
        // among the reading options.
        CoreHostStandIn.getSettings().set(SettingsInterface.CommonKeys.QRBAR_READER.getKey(), true);
        kiosk.configure(0, 0, 0, 0, 0); // ..., QuaneTia QR reader, entry
        assertTrue(kiosk.screen().contains("room_name: CENTRO NORTE\ntext textview_accesscontrol_activity_name: "
                + upper(R.string.txt_enter_action_qr_title)));

        CoreHostStandIn.getReader().injectQrBar(ANA_QR);
        kiosk.until(() -> kiosk.screen().contains(upper(R.string.txt_welcome)));
        assertTrue(relayOne());
    }
}
