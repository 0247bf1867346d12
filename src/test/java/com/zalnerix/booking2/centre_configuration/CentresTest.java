/*
 * Covers the centre setup screen reached after laura's first login. firstLogin waits for
 * CentresActivity, then each test picks rows by their visible text. It checks either the options
 * offered next or what Accept stores. Stored values are read back through
 * ConfigurationSharedPreferencesDataSource on the application context, along with the Injection
 * configuration check and the device-registration flag. host.screen() gives one line per view in
 * the form "text <view id>: <text>", which pick and optionsShown parse.
 */
package com.zalnerix.booking2.centre_configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Context;
import android.widget.ImageView;

import com.quanetia.android.core.host.CoreHostStandIn;
import com.quanetia.android.core.interfaces.SettingsInterface;
import com.zalnerix.booking2.Kiosk;
import com.zalnerix.booking2.access_control.view.activity.AccessControlActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.CentresActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.MasterKeyActivity;
import com.zalnerix.booking2.commons.Injection;
import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationSharedPreferencesDataSource;
import com.zalnerix.booking2.login.domain.AccessModelImpl;
import com.zalnerix.booking2.terminal.Host;
import com.zalnerix.booking2.terminal.Services;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The centre setup screen after a first login of laura (centres 1 Centro Norte and 2 Centro Sur). */
@RunWith(RobolectricTestRunner.class)
public class CentresTest {
    /**
     * The snackbar text as the screen dump gives it, in capitals.
     */
    private static final String MUST_SELECT = "snackbar_text: YOU MUST SELECT A CENTRE AND A ROOM";
    private final Context app = RuntimeEnvironment.getApplication();
    private final ConfigurationSharedPreferencesDataSource saved = new ConfigurationSharedPreferencesDataSource(app);
    private Kiosk kiosk;
    private Host host;

    @Before
    public void firstLogin() throws Exception {
        kiosk = new Kiosk();
        host = kiosk.host;
        kiosk.launch();
        kiosk.login("laura", "laura2024");
        kiosk.until(() -> host.current() instanceof CentresActivity);
    }

    /** Taps a centre, or an option or room of the right-hand list, by its text. */
    private void pick(String list, String text) {
        // Waits first, because each list fills from a server answer after the previous pick.
        kiosk.until(() -> kiosk.screen().contains(list + ": " + text));
        String[] lines = kiosk.screen().split("\n");
        // n counts the rows of the same list above the wanted one, giving its position for
        // host.tap. For example, "Sala Cuerpo y Mente" under "Sala Ciclo" gives 1.
        int n = 0;
        for (String line : lines) {
            if (line.equals("text " + list + ": " + text)) break;
            if (line.startsWith("text " + list + ": ")) n++;
        }
        host.tap(list, n);
    }

    private void pickOption(String text) {
        pick("textview_itemroom_room_title", text);
    }

    private String optionsShown() {
        StringBuilder options = new StringBuilder();
        for (String line : host.screen()) {
            // 35 is the length of the prefix "text textview_itemroom_room_title: ". Each title is
            // followed by '|', so an empty list gives "".
            if (line.startsWith("text textview_itemroom_room_title: ")) options.append(line.substring(35)).append('|');
        }
        return options.toString();
    }

    @Test
    public void accessAreasSavesCentreRoomConversionAndLanguageThenOpensAccessControl() {
        assertTrue(kiosk.screen(), kiosk.screen().matches("(?s).*custom_clock_header: \\d\\d:\\d\\d\n.*"));
        assertNotNull(((ImageView) host.view("imageview_header_logo_tg")).getDrawable());
        pick("textview_itemcentre_centre_title", "Centro Norte");
        // The options load only after the centre tap, hence the wait.
        kiosk.until(() -> optionsShown().equals("CENTRE ACCESS|ACCESS AREAS|"));
        pickOption("ACCESS AREAS");
        assertEquals("Sala Ciclo|Sala Cuerpo y Mente|Piscina|", optionsShown());
        pickOption("Sala Cuerpo y Mente");
        host.choose("spinner_conversion", CentresActivity.DECIMAL_CONVERSION_KEY);
        host.tap("button_centres_accept", 0);

        kiosk.until(() -> host.current() instanceof AccessControlActivity);
        // -2 is the activity mode. Centre token "1" and room 12 are Centro Norte and Sala Cuerpo y
        // Mente.
        assertEquals(-2, saved.getDeviceOperatingMode());
        assertEquals("1", saved.getCentreToken());
        assertEquals(12, saved.getRoommId());
        assertTrue(saved.shouldCovertToDecimal());
        // The centre's language is stored as es_ES and applied to the opened activity's locale.
        assertEquals("es_ES", saved.getLanguage());
        assertEquals("es", host.current().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(Injection.provideCheckConfiguration(app).isApplicationConfigured());
        assertTrue("device registered", new AccessModelImpl(app, null).getRegisteredDevices());
    }

    @Test
    public void centreAccessSavesRoomReadingModeAndDirectionThenOpensAccessControl() {
        Services.frontCamera();
        // With a front camera and the reader both enabled, both QR reading modes are offered.
        CoreHostStandIn.getSettings().set(SettingsInterface.CommonKeys.QRBAR_READER.getKey(), true);
        pick("textview_itemcentre_centre_title", "Centro Norte");
        pickOption("CENTRE ACCESS");
        // Only the rooms under capacity control follow the general centre.
        assertEquals("General centre|Sala Ciclo|Piscina|", optionsShown());
        pickOption("Piscina");
        assertEquals("QR REGISTRATION (CAMERA)|QR REGISTRATION (READER)|", optionsShown());
        pickOption("QR REGISTRATION (READER)");
        assertEquals("ENTRY|EXIT|", optionsShown());
        pickOption("EXIT");
        host.tap("button_centres_accept", 0);

        kiosk.until(() -> host.current() instanceof AccessControlActivity);
        // -8 is the centre-access mode and -4 the exit direction. The centre's token differs from
        // the centre token stored by access areas.
        assertEquals(-8, saved.getDeviceOperatingMode());
        assertEquals(-4, saved.getInputOutputOperatingMode());
        assertEquals(13, saved.getRoommId());
        assertEquals("norte-7f3a9c", saved.getTokenCenter());
        assertTrue(Injection.provideCheckConfiguration(app).isApplicationConfigured());
    }

    @Test
    public void centreWithoutCapacityModuleOffersAccessAreasOnlyAndAsksForMasterKeysInItsLanguage() {
        pick("textview_itemcentre_centre_title", "Centro Sur");
        // A centre without the capacity module offers access areas only.
        kiosk.until(() -> optionsShown().equals("ACCESS AREAS|"));
        pickOption("ACCESS AREAS");
        pickOption("Sala Fitness");
        host.tap("button_centres_accept", 0);

        // Centro Sur hides the staff button and no master keys exist yet.
        kiosk.until(() -> host.current() instanceof MasterKeyActivity);
        assertEquals(21, saved.getRoommId());
        assertEquals("ca", host.current().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void acceptWithNothingChosenShowsTheMessage() {
        host.tap("button_centres_accept", 0);

        assertTrue(kiosk.screen(), kiosk.screen().contains(MUST_SELECT));
        assertTrue(host.current() instanceof CentresActivity);
        // Nothing chosen keeps the application unconfigured.
        assertFalse(Injection.provideCheckConfiguration(app).isApplicationConfigured());
    }

    @Test
    public void optionNeedingTheCentreAfterAResumeShowsTheMessage() {
        pick("textview_itemcentre_centre_title", "Centro Norte");
        kiosk.until(() -> optionsShown().equals("CENTRE ACCESS|ACCESS AREAS|"));
        // After a pause and a resume, picking access areas gives the selection message instead of
        // the room list, and the options stay as they were.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(host.current());
        instrumentation.callActivityOnResume(host.current());
        pickOption("ACCESS AREAS");

        assertTrue(kiosk.screen(), kiosk.screen().contains(MUST_SELECT));
        assertEquals("CENTRE ACCESS|ACCESS AREAS|", optionsShown());
    }

    @Test
    public void configurationErrorShowsTheMessage() throws Exception {
        Services.start(); // a fresh server: the staff session of the login is unknown there
        pick("textview_itemcentre_centre_title", "Centro Norte");

        // With the session unknown, the centre's options fail to load. The screen answers with the
        // selection message and an empty option list.
        kiosk.until(() -> kiosk.screen().contains(MUST_SELECT));
        assertEquals("", optionsShown());
    }
}
