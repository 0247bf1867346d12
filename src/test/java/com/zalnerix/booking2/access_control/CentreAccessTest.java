package com.zalnerix.booking2.access_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.quanetia.android.core.host.CoreHostStandIn;
import com.quanetia.android.core.interfaces.SettingsInterface;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.centre_configuration.domain.model.Room;
import com.zalnerix.booking2.centre_configuration.view.activity.CentresActivity;
import com.zalnerix.booking2.login.domain.AccessModelImpl;
import com.zalnerix.booking2.terminal.Host;
import com.zalnerix.booking2.terminal.Services;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Centre entry and exit by card, camera QR and the QuaneTia QR reader, with the door relay. */
@RunWith(RobolectricTestRunner.class)
public class CentreAccessTest {
    private static final String ANA_QR = "{\"token\":\"QR-ANA-501\"}", BRUNO_QR = "{\"token\":\"QR-BRUNO-502\"}";
    private final Host host = new Host();

    @Before
    public void start() throws Exception {
        Services.start();
    }

    /** Laura logs in, taps the centre row, then each option row in turn, then Accept. */
    public static void configure(Host host, int centre, int... options) {
        host.launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        host.type("edittext_login_user", "laura");
        host.type("edittext_login_password", "laura2024");
        host.tap("button_login_login", 0);
        until(host, () -> host.current() instanceof CentresActivity);
        host.tap("checkbox_itemcentre", centre);
        until(host, () -> screen(host).contains("checkbox_itemroom"));
        for (int option : options) host.tap("checkbox_itemroom", option);
        host.tap("button_centres_accept", 0);
        until(host, () -> !(host.current() instanceof CentresActivity));
    }

    /** A text of the app in the language of the configured centre, as the screen shows it. */
    public static String text(Host host, int id) {
        return host.current().getString(id);
    }

    public static String screen(Host host) {
        return String.join("\n", host.screen());
    }

    /** Lets the app run until done holds (answers from the server take a moment). */
    public static void until(Host host, BooleanSupplier done) {
        for (int i = 0; i < 25 && !done.getAsBoolean(); i++) host.settle();
        assertTrue(screen(host), done.getAsBoolean());
    }

    private String upper(int id) {
        return text(host, id).toUpperCase();
    }

    private static boolean relayOne() {
        return CoreHostStandIn.getRelay().isOn(0);
    }

    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void cardEntersCentreOpensRelayAndScreenReturnsToIdle() {
        configure(host, 0, 0, 0, 0, 0); // Centro Norte, centre access, general centre, card, entry
        assertTrue(screen(host).contains("activity_name: CENTRO NORTE"));

        host.card("0001112223");
        String welcome = upper(R.string.txt_forward) + "\ntext textview_accesscontrol_secondary_response: " + upper(R.string.txt_welcome);
        until(host, () -> screen(host).contains(welcome));
        assertTrue(relayOne());

        pass(3);
        assertFalse(relayOne());
        assertFalse(screen(host).contains(welcome));
        assertTrue(screen(host).contains("activity_name: CENTRO NORTE"));

        host.card("0001112226"); // unsubscribed member
        String inactive = text(host, R.string.txt_not_access) + "\ntext textview_accesscontrol_secondary_response: "
                + text(host, R.string.msg_unsubscribe_user);
        until(host, () -> screen(host).contains(inactive));
        assertFalse(relayOne());
    }

    @Test
    public void cameraQrLeavesCentreOneCodeAtATime() {
        Services.frontCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        configure(host, 0, 0, 0, 0, 1); // ..., camera QR, exit
        String exit = "qr_action_name: " + upper(R.string.txt_exit_action_qr_title);
        assertTrue(screen(host).contains(exit + "\ntext textview_accesscontrolqr_room_name: CENTRO NORTE"));
        QRCodeReaderView camera = Host.find(host.current().getWindow().getDecorView(), QRCodeReaderView.class);

        assertTrue(camera.onDecodedText(BRUNO_QR));
        camera.onDecodedText(BRUNO_QR); // shown again while the first is answered: not sent
        until(host, () -> screen(host).contains(upper(R.string.access_control_see_you_soon)));
        assertTrue(relayOne());
        host.settle();
        assertFalse(screen(host).contains(text(host, R.string.generic_error)));

        pass(3);
        assertTrue(screen(host).contains(exit));
        camera.onDecodedText(BRUNO_QR); // ready again: sent, and refused as Bruno has left
        until(host, () -> screen(host).contains(text(host, R.string.generic_error)));
    }

    @Test
    public void quanetiaReaderCodeEntersCentre() {
        CoreHostStandIn.getSettings().set(SettingsInterface.CommonKeys.QRBAR_READER.getKey(), true);
        configure(host, 0, 0, 0, 0, 0); // ..., QuaneTia QR reader, entry
        assertTrue(screen(host).contains("room_name: CENTRO NORTE\ntext textview_accesscontrol_activity_name: "
                + upper(R.string.txt_enter_action_qr_title)));

        CoreHostStandIn.getReader().injectQrBar(ANA_QR);
        until(host, () -> screen(host).contains(upper(R.string.txt_welcome)));
        assertTrue(relayOne());
    }

    @Test
    public void readingModesOfferTheQuaneTiaReaderOnlyWhenPresent() {
        AccessModelImpl model = new AccessModelImpl(RuntimeEnvironment.getApplication(), null);
        assertEquals(List.of(-7), ids(model.getReadingModes()));
        CoreHostStandIn.getSettings().set(SettingsInterface.CommonKeys.QRBAR_READER.getKey(), true);
        assertEquals(List.of(-8), ids(model.getReadingModes()));
    }

    private static List<Integer> ids(List<Room> rooms) {
        return rooms.stream().map(Room::getId).collect(Collectors.toList());
    }
}
