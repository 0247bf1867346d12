package com.zalnerix.booking2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnerix.booking2.access_control.view.activity.AccessControlActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.CentresActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.MenuConfigActivity;
import com.zalnerix.booking2.commons.navigator.Navigator;
import com.zalnerix.booking2.login.view.activity.AccessActivity;
import com.zalnerix.booking2.terminal.Host;
import com.zalnerix.booking2.terminal.Services;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Staff and member login on AccessActivity against the booking-server stand-in (staff laura). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Host host;

    @Before
    public void launch() throws Exception {
        Services.start();
        host = new Host();
        host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private void await(BooleanSupplier done) {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) host.settle();
        assertTrue(host.current() == null ? "(closed)" : String.join("\n", host.screen()), done.getAsBoolean());
    }

    private void awaitScreen(Class<?> screen) {
        await(() -> screen.isInstance(host.current()));
    }

    private void login(String user, String password) {
        host.type("edittext_login_user", user);
        host.type("edittext_login_password", password);
        host.tap("button_login_login", 0);
    }

    /** A first login and an access-areas setup of Centro Norte, room Sala Ciclo. */
    private void configure() {
        login("laura", "laura2024");
        awaitScreen(CentresActivity.class);
        host.tap("textview_itemcentre_centre_title", 0);
        await(() -> host.screen().contains("text textview_itemroom_room_title: ACCESS AREAS"));
        host.tap("textview_itemroom_room_title", 1);
        host.tap("textview_itemroom_room_title", 0);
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
        assertFalse(host.screen().contains("button button_login_card: Card"));
        login("laura", "laura2024");

        awaitScreen(CentresActivity.class);
        assertTrue(host.screen().contains("text textview_itemcentre_centre_title: Centro Norte"));
        assertTrue(host.screen().contains("text textview_itemcentre_centre_title: Centro Sur"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        login("laura", "nope");

        await(() -> host.screen().contains("text textview_dialogerror_error_type: Wrong user or password"));
        assertTrue(host.current() instanceof AccessActivity);
    }

    @Test
    public void staffLoginFromAccessControlOpensTheStaffMenu() {
        openStaffLogin();
        login("laura", "laura2024");

        awaitScreen(MenuConfigActivity.class);
    }

    @Test
    public void cardReadAfterTheCardButtonOpensTheStaffMenu() {
        openStaffLogin();
        host.tap("button_login_card", 0);
        host.card("0004521871");

        awaitScreen(MenuConfigActivity.class);
    }

    @Test
    public void cancelOnFirstLoginClosesTheAppAndBackOnStaffLoginReturnsToAccessControl() {
        host.tap("buttton_login_cancel", 0);
        assertNull(host.current());

        host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        openStaffLogin();
        host.back();
        awaitScreen(AccessControlActivity.class);
    }

    @Test
    public void memberLoginHandsUserAndPasswordToAccessControl() {
        configure();
        await(() -> host.screen().contains("text textview_accesscontrol_activity_name: Ciclo Indoor"));
        host.tap("relativelayout_accesscontrol_access_member_wrapper", 0);
        awaitScreen(AccessActivity.class);
        assertFalse(host.screen().contains("button button_login_card: Card"));
        login("ana", "1234");

        awaitScreen(AccessControlActivity.class);
        assertEquals("ana", host.current().getIntent().getStringExtra(Navigator.LOGIN_USER_NAME));
        assertEquals("1234", host.current().getIntent().getStringExtra(Navigator.LOGIN_PASSWORD));
    }
}
