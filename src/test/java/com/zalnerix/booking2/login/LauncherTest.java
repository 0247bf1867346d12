/*
 * Checks that launching the app opens the login screen with its user and password fields and its
 * login and cancel buttons.
 */
package com.zalnerix.booking2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnerix.booking2.login.view.activity.AccessActivity;
import com.zalnerix.booking2.terminal.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherOpensLoginScreenWithItsFieldsAndButtons() {
        Host host = new Host();
        host.launchApp();

        assertEquals(AccessActivity.class, host.current().getClass());
        // The screen lines are joined so each id is found by substring, and a failure prints the
        // whole screen.
        String screen = String.join("\n", host.screen());
        for (String id : new String[]{"field edittext_login_user", "field edittext_login_password",
                "button button_login_login", "button buttton_login_cancel"}) {
            assertTrue(id + " in\n" + screen, screen.contains(id));
        }
    }
}
