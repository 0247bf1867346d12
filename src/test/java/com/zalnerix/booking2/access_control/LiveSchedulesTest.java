package com.zalnerix.booking2.access_control;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalnerix.booking2.Kiosk;
import com.zalnerix.booking2.terminal.Host;
import com.zalnerix.booking2.terminal.Services;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

import iothub.IotHub;

/**
 * Live schedule updates in the activity mode: the access-control screen of Sala Ciclo, set up as
 * at the README start, connects to the IoT hub stand-in, which sends it the booking system's events.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSchedulesTest {
    private static final String DELETE_CICLO_EXPRESS = "{\"eventType\":1,\"data\":{\"idSchedule\":9002,\"idRoom\":11}}";
    private Kiosk kiosk;
    private Host host;
    private IotHub hub;

    @Before
    public void setUp() throws Exception {
        kiosk = new Kiosk();
        host = kiosk.host;
        hub = Services.hub();
    }

    /** Sala Ciclo in the activity mode, as at the README start, connected to the hub. */
    private void openSalaCiclo() {
        kiosk.configure(0, 1, 0);
        kiosk.until(() -> hub.connections().size() == 1);
    }

    /** An insert (3) or change (2) event of a Sala Ciclo activity, as the booking system sends it. */
    private void send(int eventType, String activity, String start, String end, String endAccess) {
        hub.send(String.format("{\"eventType\":%d,\"data\":{\"idSchedule\":9100,\"idRoom\":11,\"nameRoom\":\"Sala Ciclo\","
                + "\"nameActivity\":\"%s\",\"capacity\":3,\"availablePlaces\":3,\"startTime\":\"%s\",\"endTime\":\"%s\","
                + "\"startTimeAccessWithBooking\":\"%3$s\",\"startTimeAccessWithOutBooking\":\"%3$s\","
                + "\"startTimeBookingRelease\":\"%3$s\",\"endTimeAccess\":\"%5$s\"}}", eventType, activity, start, end, endAccess));
    }

    private boolean shows(String text) {
        return kiosk.screen().contains(text);
    }

    @Test
    public void theDeviceConnectsWithItsSignatureAndRenewsItOnceExpired() throws Exception {
        Services.bookingServer().signatureSeconds(3);
        openSalaCiclo();
        Thread.sleep(3000); // the signature has expired
        LocalTime now = LocalTime.now(); // the presenter checks the connection on even minutes
        kiosk.clockTicksAt(now.truncatedTo(ChronoUnit.MINUTES).plusMinutes(2 - now.getMinute() % 2));
        kiosk.until(() -> hub.connections().size() == 2);
    }

    @Test
    public void insertAndChangeEventsAddOrReplaceTheActivityUnlessItsAccessHasEnded() {
        openSalaCiclo();
        send(3, "Ciclo Nocturno", "23:30:00", "23:55:00", "23:59:00");
        kiosk.until(() -> shows("23:30-23:55"));
        assertTrue(shows("Ciclo Nocturno"));
        send(2, "Ciclo Suave", "23:40:00", "23:59:00", "23:59:00");
        kiosk.until(() -> shows("23:40-23:59"));
        assertFalse(shows("Ciclo Nocturno"));
        send(2, "Ciclo Suave", "00:00:00", "00:30:00", "00:00:00"); // its access ended at midnight
        kiosk.until(() -> !shows("Ciclo Suave"));
    }

    @Test
    public void aDeleteEventTakesTheActivityOff() {
        openSalaCiclo();
        hub.send(DELETE_CICLO_EXPRESS);
        kiosk.until(() -> !shows("Ciclo Express"));
        assertTrue(shows("Ciclo Indoor"));
    }

    @Test
    public void aReloadEventFetchesTodaysSchedulesAndTheCentresViewFlagsAgain() {
        openSalaCiclo();
        hub.send(DELETE_CICLO_EXPRESS);
        kiosk.until(() -> !shows("Ciclo Express"));
        View member = host.view("relativelayout_accesscontrol_access_member_wrapper");
        member.setVisibility(View.GONE); // as a centre's flags that hid the member login would have left it
        hub.send("{\"eventType\":4}");
        kiosk.until(() -> shows("Ciclo Express") && member.getVisibility() == View.VISIBLE);
    }
}
