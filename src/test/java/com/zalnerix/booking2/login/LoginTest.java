/*
 * Exercises login on AccessActivity for a fresh Kiosk each test. The first launch's login leads to
 * the staff's centres. A wrong password surfaces the server's message. After a centre setup, the
 * access-control staff button leads to a login by password or by card that opens the staff menu.
 * Cancel and back are also covered.
 */
package com.zalnerix.booking2.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalnerix.booking2.Kiosk;
import com.zalnerix.booking2.access_control.view.activity.AccessControlActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.CentresActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.MenuConfigActivity;
import com.zalnerix.booking2.login.view.activity.AccessActivity;
import com.zalnerix.booking2.terminal.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Staff and member login on AccessActivity against the booking-server stand-in (staff laura). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Kiosk kiosk;
    private Host host;

    @Before
    public void start() throws Exception {
        kiosk = new Kiosk();
        host = kiosk.host;
    }

    /**
     * Polls instead of asserting, since the activity changes only after the server answers.
     */
    private void awaitScreen(Class<?> screen) {
        kiosk.until(() -> screen.isInstance(host.current()));
    }

    /** A first login and an access-areas setup of Centro Norte, room Sala Ciclo. */
    private void configure() {
        kiosk.choose(0);
        // The room list loads after choosing the centre, so the taps wait for its title.
        kiosk.until(() -> host.screen().contains("text textview_itemroom_room_title: ACCESS AREAS"));
        host.tap("checkbox_itemroom", 1);
        host.tap("checkbox_itemroom", 0);
        host.tap("button_centres_accept", 0);
        awaitScreen(AccessControlActivity.class);
    }

    private void openStaffLogin() {
        configure();
        host.tap("relativelayout_accesscontrol_access_staff_wrapper", 0);
        awaitScreen(AccessActivity.class);
    }

    @Test
    public void firstLoginOpensTheCentresOfTheStaff() {
        kiosk.launch();
        // The card button is not on the first login screen; the card test below uses it only from
        // access control.
        assertFalse(host.screen().contains("button button_login_card: Card"));
        kiosk.login("laura", "laura2024");

        awaitScreen(CentresActivity.class);
        assertTrue(host.screen().contains("text textview_itemcentre_centre_title: Centro Norte"));
        assertTrue(host.screen().contains("text textview_itemcentre_centre_title: Centro Sur"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        kiosk.launch();
        kiosk.login("laura", "nope");

        // The dialog text is the server's error message as sent, and the app stays on
        // AccessActivity.
        kiosk.until(() -> host.screen().contains("text textview_dialogerror_error_type: Wrong user or password"));
        assertTrue(host.current() instanceof AccessActivity);
    }

    @Test
    public void staffLoginFromAccessControlOpensTheStaffMenu() {
        openStaffLogin();
        kiosk.login("laura", "laura2024");

        awaitScreen(MenuConfigActivity.class);
    }

    @Test
    public void cardReadAfterTheCardButtonOpensTheStaffMenu() {
        openStaffLogin();
        host.tap("button_login_card", 0);
        // Taps the card button before the read, then feeds the card number through host.card.
        host.card("0004521871");

        awaitScreen(MenuConfigActivity.class);
    }

    @Test
    public void cancelOnFirstLoginClosesTheAppAndBackOnStaffLoginReturnsToAccessControl() {
        kiosk.launch();
        host.tap("buttton_login_cancel", 0);
        // Cancel on the first login leaves no current activity.
        assertNull(host.current());

        openStaffLogin();
        // Back on the staff login returns to access control rather than closing the app.
        host.back();
        awaitScreen(AccessControlActivity.class);
    }
}
