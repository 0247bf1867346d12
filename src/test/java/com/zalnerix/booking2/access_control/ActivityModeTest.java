package com.zalnerix.booking2.access_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanetia.android.core.host.CoreHostStandIn;
import com.quanetia.android.core.interfaces.SettingsInterface;
import com.quanetia.android.core.sdk.service.SettingsService;
import com.zalnerix.booking2.Kiosk;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.access_control.view.activity.AccessControlActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.MenuConfigActivity;
import com.zalnerix.booking2.commons.Injection;
import com.zalnerix.booking2.login.view.activity.AccessActivity;
import com.zalnerix.booking2.terminal.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalTime;

/** Activity mode (-2) of the access-control screen, set up as staff do it at the README start. */
@RunWith(RobolectricTestRunner.class)
public class ActivityModeTest {
    private static final String ANA_CARD = "0001112223";
    private final Context context = RuntimeEnvironment.getApplication();
    private Kiosk kiosk;
    private Host host;

    @Before
    public void setUp() throws Exception {
        kiosk = new Kiosk();
        host = kiosk.host;
    }

    /** Laura logs in, picks the centre, "access areas", the room and the card conversion. */
    private void configure(int centre, int room, int conversion) {
        // Centro Norte, centre row 0, lists centre access first and access areas second, so it
        // takes option row 1. Every other centre takes row 0. The room row is the next tap in the
        // same list.
        kiosk.choose(centre, centre == 0 ? 1 : 0, room);
        // The spinner is set after the rows and before Accept, which is when the conversion gets
        // stored. Index 1 gives the decimal conversion the card test depends on.
        host.choose("spinner_conversion", conversion);
    }

    private void accept() {
        host.tap("button_centres_accept", 0);
        // Waits on the activity name rather than the activity class, because that field fills only
        // once the schedules have been answered. A room with no schedules also passes, since its
        // empty message lands in the same view.
        kiosk.until(() -> shows("textview_accesscontrol_activity_name"));
    }

    /**
     * Any RuntimeException from the lookup or the TextView cast counts as not shown. This lets
     * until keep polling while another activity is still in front.
     */
    private boolean shows(String id) {
        try {
            return !text(id).isEmpty();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** The screen's own text: its activity shows the centre's language. */
    private String str(int id) {
        // Reads through the current activity, whose configuration carries the centre's language,
        // so the expected text matches the screen.
        return host.current().getString(id);
    }

    private String welcome() {
        // The response view shows the welcome text in capitals, so the expected string is
        // upper-cased to match.
        return str(R.string.txt_welcome).toUpperCase();
    }

    @Test
    public void todaysSchedulesShowWithTheirStatusAndATickDropsTheEndedOne() throws Exception {
        configure(0, 0, 0);
        accept();
        assertEquals("Sala Ciclo", text("textview_accesscontrol_room_name"));
        assertEquals("Ciclo Indoor", text("textview_accesscontrol_activity_name"));
        // 8 minutes before the start: free access while booked places are about to be released.
        assertEquals(str(R.string.access_status_access_with_booking_and_free),
                text("textview_accesscontrol_activity_status"));
        // Two places are left before anyone checks in; the card test expects 1 after one check-in.
        assertEquals("2", text("textview_accesscontrol_capacity"));
        assertTrue(text("textview_accesscontrol_clock").matches("\\d\\d:\\d\\d"));
        // Two schedules today in this room: Ciclo Indoor first, then Ciclo Express.
        RecyclerView list = (RecyclerView) host.view("recyclerview_accesscontrol_schedulelist");
        assertEquals(2, list.getAdapter().getItemCount());

        // The app's clock reaches the end of Ciclo Indoor's access (15 min after its start).
        LocalTime end = LocalTime.parse(text("textview_accesscontrol_schedule").substring(0, 5)).plusMinutes(15);
        // The schedule text starts with its HH:mm start, so "18:00-18:45" gives 18:00 and an end
        // of 18:15. clockTicksAt shifts the zone so the next 2-second tick reads half a minute
        // past that end, then restores the zone.
        kiosk.clockTicksAt(end);
        // end has zero seconds, so LocalTime.toString gives "18:15", the same HH:mm form the clock
        // shows.
        assertEquals(end.toString(), text("textview_accesscontrol_clock"));
        assertEquals("Ciclo Express", text("textview_accesscontrol_activity_name"));
        assertEquals(str(R.string.access_status_awaiting_monitor),
                text("textview_accesscontrol_activity_status"));
        // The ended schedule leaves the list, so one item remains.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aRoomWithoutSchedulesShowsTheEmptyViewAndRefusesTheMemberLogin() {
        configure(0, 2, 0);
        accept();
        assertEquals(str(R.string.empty_schedules), text("textview_accesscontrol_activity_name"));
        // Unlike the member test below, the tap stays on AccessControlActivity and raises a dialog
        // instead of opening AccessActivity.
        host.tap("relativelayout_accesscontrol_access_member_wrapper", 0);
        assertEquals(AccessControlActivity.class, host.current().getClass());
        assertTrue(kiosk.screen().contains("[dialog]"));
    }

    @Test
    public void cardChecksInConvertedAsSavedAndASecondReadIsAlreadyRegistered() throws Exception {
        configure(0, 0, 1);
        accept();
        host.card("10F89F"); // Ana's card as a hexadecimal reader gives it; saved conversion: decimal
        assertEquals(welcome(), text("textview_accesscontrol_secondary_response"));
        // One check-in takes the places from 2 to 1.
        assertEquals("1", text("textview_accesscontrol_capacity"));
        // After 3 seconds the response overlay is gone and the activity name shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, host.current().findViewById(R.id.relativelayout_accesscontrol_response_access).getVisibility());
        assertEquals("Ciclo Indoor", text("textview_accesscontrol_activity_name"));

        // The same card from a reader whose bytes come reversed.
        Injection.provideShouldConvertToDecimal(context).saveShoulConvertToDecimal(false);
        // Swaps the stored conversion to reversed-bytes decimal, which the next read uses. The
        // same member then reads again and gets the warning title, as they are already registered.
        Injection.provideShouldConvertToDecimalReverse(context).saveShoulConvertToDecimalReverse(true);
        host.card("2683834368");
        assertEquals(str(R.string.title_access_warning), text("textview_accesscontrol_main_response"));
    }

    @Test
    public void aFullActivityRefusesWithTheServersMessageAndNoPlacesLeft() {
        configure(0, 0, 0);
        accept();
        host.card("0001112225");
        assertEquals(welcome(), text("textview_accesscontrol_secondary_response"));
        // The second card is refused with the server's own text in the secondary line, not a
        // resource string. The count then shows 0 places, although only one check-in succeeded in
        // this test.
        host.card("0001112227");
        assertEquals(str(R.string.txt_not_access), text("textview_accesscontrol_main_response"));
        assertEquals("The activity is full", text("textview_accesscontrol_secondary_response"));
        assertEquals("0", text("textview_accesscontrol_capacity"));
    }

    @Test
    public void memberButtonLogsTheMemberInAndChecksThemIn() {
        configure(0, 0, 0);
        accept();
        // With schedules present, the member button opens the login screen, and a successful login
        // returns straight to access control.
        host.tap("relativelayout_accesscontrol_access_member_wrapper", 0);
        assertEquals(AccessActivity.class, host.current().getClass());
        host.type("edittext_login_user", "ana");
        host.type("edittext_login_password", "1234");
        host.tap("button_login_login", 0);
        assertEquals(AccessControlActivity.class, host.current().getClass());
        // The places are left out: the screen loads the schedules and checks the member in at once,
        // so the count shown depends on which answer comes last (the card test checks them).
        assertEquals(welcome(), text("textview_accesscontrol_secondary_response"));
    }

    @Test
    public void qrReaderCodeChecksIn() {
        // Set before configure so the screen created on Accept already has the reader enabled.
        SettingsService.INSTANCE.set(SettingsInterface.CommonKeys.QRBAR_READER.getKey(), true);
        configure(0, 0, 0);
        accept();
        CoreHostStandIn.getReader().injectQrBar("QR-ANA-501");
        // One settle lets the check-in answer arrive before the assertions.
        host.settle();
        assertEquals(welcome(), text("textview_accesscontrol_secondary_response"));
        assertEquals("1", text("textview_accesscontrol_capacity"));
    }

    @Test
    public void masterCardOpensTheStaffLoginThenTheMenuWhereTheStaffButtonIsHidden() throws Exception {
        // Centre row 1 hides the staff button. The master key is stored before Accept so the
        // screen has it when the card is read.
        configure(1, 0, 0);
        Injection.provideMasterKeyInteractor(context).saveMasterKey("0004521871");
        accept();
        assertEquals(View.GONE, host.current().findViewById(R.id.relativelayout_accesscontrol_access_staff_wrapper).getVisibility());
        // A card equal to the stored master key opens the staff login instead of a check-in.
        // Laura's login then leads to the configuration menu.
        host.card("0004521871");
        assertEquals(AccessActivity.class, host.current().getClass());
        kiosk.login("laura", "laura2024");
        kiosk.until(() -> host.current() instanceof MenuConfigActivity);
    }
}
