/*
 * Drives the staff menu under Robolectric. Each test builds a fresh Kiosk with its Host, taps
 * views by id and checks the rendered screen text, the current activity and stored settings. Most
 * tests reach the menu from the access-control staff button and a staff login. One test covers
 * master-key registration on a centre set up without a staff button. The kiosk-mode test depends
 * on the overlay permission and leaves KioskService.RUNNING set, which the @After method clears.
 */
package com.zalnerix.booking2.centre_configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.zalnerix.booking2.Kiosk;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.access_control.view.activity.AccessControlActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.CentresActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.MasterKeyActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.MenuConfigActivity;
import com.zalnerix.booking2.commons.Injection;
import com.zalnerix.booking2.commons.kiosk_mode.KioskService;
import com.zalnerix.booking2.login.view.activity.AccessActivity;
import com.zalnerix.booking2.terminal.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The staff menu, master keys and kiosk mode. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Robolectric's application for this test, used to reach the Injection providers, the window
     * manager and broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Kiosk kiosk;
    private Host host;

    @Before
    public void start() throws Exception {
        // A new Kiosk for every test; host is that Kiosk's own Host, so taps through host and
        // waits through kiosk act on the same app.
        kiosk = new Kiosk();
        host = kiosk.host;
    }

    @After
    public void stopKioskService() {
        // Clearing the flag in @After keeps it false for the next test even when the kiosk test
        // fails partway, because JUnit runs @After regardless.
        KioskService.RUNNING = false; // the service outlives the test in this JVM
    }

    /**
     * For texts the assertions expect in capitals, such as the master-key and overlay-permission
     * messages.
     */
    private String upper(int id) {
        return kiosk.text(id).toUpperCase();
    }

    /**
     * Waits for the menu rather than asserting at once, because the login is answered through a
     * server request before the activity changes.
     */
    private void staffLogin() {
        kiosk.login("laura", "laura2024");
        kiosk.until(() -> host.current() instanceof MenuConfigActivity);
    }

    /**
     * The room argument is an index: 0 is Sala Ciclo and 2 is Piscina in the tests below.
     */
    private void openMenu(int room) {
        kiosk.configure(0, 1, room); // Centro Norte, access areas, the room
        host.tap("relativelayout_accesscontrol_access_staff_wrapper", 0);
        staffLogin();
    }

    @Test
    public void staffMenuClosesFirstActivityAndSavesDecimalBox() {
        openMenu(0); // Sala Ciclo
        // The label offers "close", so the first schedule starts with access open.
        assertTrue(kiosk.screen().contains("open_close: " + kiosk.text(R.string.close_menu_label)
                + "\ntext textview_menu_activity: (Ciclo Indoor)"));

        host.tap("checkbox_menu_decimal_converter", 0);
        // The decimal setting is read back through the Injection provider, so the tap must have
        // stored it, not only ticked the box.
        assertTrue(Injection.provideShouldConvertToDecimal(app).shouldConvertToDecimal());
        host.tap("include_menu_layout_config", 0);
        assertEquals(CentresActivity.class, host.current().getClass());
        host.back();

        host.tap("include_menu_modify_activity_status", 0);
        // The wait covers both the return to access control and the stored first schedule now
        // reporting closed access, so the next login sees the new state and the label flips to
        // "open".
        kiosk.until(() -> host.current() instanceof AccessControlActivity
                && !Injection.provideSchedulesInteractor(app).get(0).isAccessOpen());
        host.tap("relativelayout_accesscontrol_access_staff_wrapper", 0);
        staffLogin();
        assertTrue(kiosk.screen().contains("open_close: " + kiosk.text(R.string.open_menu_label)));
    }

    @Test
    public void withoutSchedulesMenuShowsErrorAndBackReturns() {
        // No schedule today means the status toggle has nothing to change, so an error dialog
        // shows instead of leaving the menu.
        openMenu(2); // Piscina: nothing today
        host.tap("include_menu_modify_activity_status", 0);
        assertTrue(kiosk.screen().contains("[dialog]\ntappable linearlayout_dialogerror_main_wrapper\ntext textview_dialogerror_error_type: " + kiosk.text(R.string.empty_schedules)));
        host.back();
        // Two backs are needed here: one over the dialog and one over the menu.
        host.back();
        assertEquals(AccessControlActivity.class, host.current().getClass());
    }

    @Test
    public void masterKeysAreReadTwiceSavedListedDeletedAndNeededForAccessControl() {
        kiosk.configure(1, 0, 0); // Centro Sur (no staff button), access areas, Sala Fitness
        // Configuring Centro Sur goes straight to the master-key screen instead of access control.
        assertEquals(MasterKeyActivity.class, host.current().getClass());
        host.card("1234");
        // A key is accepted only when two consecutive reads match: "1234" then "9999" resets to
        // the first step.
        host.card("9999"); // differs: back to the first read
        assertTrue(kiosk.screen().contains(kiosk.text(R.string.masterkey_first_step)));
        host.card("1234");
        host.card("1234");
        host.tap("button_masterkeys_confirm_save_masterkey", 0);
        assertTrue(kiosk.screen().contains("masterkey_detail: 1234"));
        host.card("1234");
        // Reading an already saved key again and confirming is refused with the "exists" message,
        // so the list still has one entry.
        host.card("1234");
        host.tap("button_masterkeys_confirm_save_masterkey", 0);
        assertTrue(kiosk.screen().contains(upper(R.string.masterkey_masterkey_exists)));
        host.tap("button_masterkyes_cancel", 0);

        host.tap("imageview_itemmasterkey_remove", 0);
        // Removing the only key empties the list, and access control then refuses to open until a
        // key is added again.
        assertTrue(kiosk.screen().contains(kiosk.text(R.string.masterkey_empty)));
        host.tap("button_masterkeys_go_to_access_control", 0);
        assertTrue(kiosk.screen().contains(upper(R.string.masterkey_must_add_at_least_one_masterkey)));

        host.card("1234");
        host.card("1234");
        host.tap("button_masterkeys_confirm_save_masterkey", 0);
        host.tap("button_masterkeys_go_to_access_control", 0);
        kiosk.until(() -> kiosk.screen().contains("Funcional"));
    }

    @Test
    public void kioskModeNeedsOverlayAndLocksTheDevice() {
        openMenu(0);
        host.tap("linearlayout_menu_kiosk", 0);
        // Without the overlay permission, the first tap only shows the request and the service
        // stays stopped.
        assertTrue(kiosk.screen().contains(upper(R.string.menu_draw_overlay_permission_request)));
        assertFalse(KioskService.RUNNING);

        ShadowSettings.setCanDrawOverlays(true);
        // The same tap starts the service once ShadowSettings grants the permission, and the menu
        // item then offers deactivation.
        host.tap("linearlayout_menu_kiosk", 0);
        assertTrue(KioskService.RUNNING);
        assertTrue(kiosk.screen().contains("config_kiosk: " + kiosk.text(R.string.all_deactivate)));
        host.back();
        // dispatchKeyEvent returning true means the activity consumed volume-up instead of passing
        // it on.
        assertTrue(host.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        boolean statusBarCovered = false;
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Any one window of overlay type is enough, hence the |= over every view Robolectric's
        // window manager holds.
        for (View view : windows.getViews()) {
            statusBarCovered |= ((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        assertTrue(statusBarCovered);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper lets the boot receiver run before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AccessActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
