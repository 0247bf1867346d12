package com.zalnerix.booking2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalnerix.booking2.centre_configuration.view.activity.CentresActivity;
import com.zalnerix.booking2.terminal.Host;
import com.zalnerix.booking2.terminal.Services;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** The kiosk as the tests use it: fresh server stand-ins, the host, and the staff's setup steps. */
public class Kiosk {
    public final Host host;

    public Kiosk() throws Exception {
        // Midday, whatever the machine's clock says: the seeded day and the tests' evening events fit in it.
        int minutes = LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((12 * 60 - minutes) * 60)));
        Services.start();
        host = new Host();
    }

    public void launch() {
        host.launchApp();
    }

    public void login(String user, String password) {
        host.type("edittext_login_user", user);
        host.type("edittext_login_password", password);
        host.tap("button_login_login", 0);
    }

    /** Laura's first login, then the centre row, then each option or room row in turn. */
    public void choose(int centre, int... options) {
        launch();
        login("laura", "laura2024");
        until(() -> host.current() instanceof CentresActivity);
        host.tap("checkbox_itemcentre", centre);
        until(() -> screen().contains("checkbox_itemroom"));
        for (int option : options) host.tap("checkbox_itemroom", option);
    }

    /** The same, then Accept. */
    public void configure(int centre, int... options) {
        choose(centre, options);
        host.tap("button_centres_accept", 0);
        until(() -> !(host.current() instanceof CentresActivity));
    }

    /**
     * The app's own clock ticks at minute (its middle): a time zone as far ahead moves the device's
     * time of day there while the main looper runs the clock's next tick (every 2 s).
     */
    public void clockTicksAt(LocalTime minute) {
        TimeZone zone = TimeZone.getDefault();
        long ahead = Duration.between(LocalTime.now(), minute.plusSeconds(30)).toMillis();
        TimeZone.setDefault(new SimpleTimeZone((int) (zone.getOffset(System.currentTimeMillis()) + ahead), "ahead"));
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Lets the app run until done holds (answers from the server take a moment). */
    public void until(BooleanSupplier done) {
        for (int i = 0; i < 25 && !done.getAsBoolean(); i++) host.settle();
        assertTrue(screen(), done.getAsBoolean());
    }

    public String screen() {
        return host.current() == null ? "(closed)" : String.join("\n", host.screen());
    }

    /** A text of the app in the language of the configured centre, as the screen shows it. */
    public String text(int id) {
        return host.current().getString(id);
    }
}
