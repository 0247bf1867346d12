package com.zalnerix.booking2.centre_configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;

import com.quanetia.android.core.host.CoreHostStandIn;
import com.quanetia.android.core.interfaces.SettingsInterface;
import com.zalnerix.booking2.access_control.view.activity.AccessControlActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.CentresActivity;
import com.zalnerix.booking2.centre_configuration.view.activity.MasterKeyActivity;
import com.zalnerix.booking2.commons.Injection;
import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationSharedPreferencesDataSource;
import com.zalnerix.booking2.login.domain.AccessModelImpl;
import com.zalnerix.booking2.terminal.Host;
import com.zalnerix.booking2.terminal.Services;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The centre setup screen after a first login of laura (centres 1 Centro Norte and 2 Centro Sur). */
@RunWith(RobolectricTestRunner.class)
public class CentresTest {
    private static final String MUST_SELECT = "snackbar_text: YOU MUST SELECT A CENTRE AND A ROOM";
    private final Context app = RuntimeEnvironment.getApplication();
    private final ConfigurationSharedPreferencesDataSource saved = new ConfigurationSharedPreferencesDataSource(app);
    private Host host;

    @Before
    public void firstLogin() throws Exception {
        Services.start();
        host = new Host();
        host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        host.type("edittext_login_user", "laura");
        host.type("edittext_login_password", "laura2024");
        host.tap("button_login_login", 0);
        await(() -> host.current() instanceof CentresActivity);
    }

    private void await(BooleanSupplier done) {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) host.settle();
        assertTrue(screen(), done.getAsBoolean());
    }

    private String screen() {
        return String.join("\n", host.screen());
    }

    /** Taps a centre, or an option or room of the right-hand list, by its text. */
    private void pick(String list, String text) {
        await(() -> screen().contains(list + ": " + text));
        String[] lines = screen().split("\n");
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
            if (line.startsWith("text textview_itemroom_room_title: ")) options.append(line.substring(35)).append('|');
        }
        return options.toString();
    }

    @Test
    public void accessAreasSavesCentreRoomConversionAndLanguageThenOpensAccessControl() {
        assertTrue(screen(), screen().matches("(?s).*custom_clock_header: \\d\\d:\\d\\d\n.*"));
        assertNotNull(((ImageView) host.view("imageview_header_logo_tg")).getDrawable());
        pick("textview_itemcentre_centre_title", "Centro Norte");
        await(() -> optionsShown().equals("CENTRE ACCESS|ACCESS AREAS|"));
        pickOption("ACCESS AREAS");
        assertEquals("Sala Ciclo|Sala Cuerpo y Mente|Piscina|", optionsShown());
        pickOption("Sala Cuerpo y Mente");
        host.choose("spinner_conversion", CentresActivity.DECIMAL_CONVERSION_KEY);
        host.tap("button_centres_accept", 0);

        await(() -> host.current() instanceof AccessControlActivity);
        assertEquals(-2, saved.getDeviceOperatingMode());
        assertEquals("1", saved.getCentreToken());
        assertEquals(12, saved.getRoommId());
        assertTrue(saved.shouldCovertToDecimal());
        assertEquals("es_ES", saved.getLanguage());
        assertEquals("es", host.current().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(Injection.provideCheckConfiguration(app).isApplicationConfigured());
        assertTrue("device registered", new AccessModelImpl(app, null).getRegisteredDevices());
    }

    @Test
    public void centreAccessSavesRoomReadingModeAndDirectionThenOpensAccessControl() {
        Services.frontCamera();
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

        await(() -> host.current() instanceof AccessControlActivity);
        assertEquals(-8, saved.getDeviceOperatingMode());
        assertEquals(-4, saved.getInputOutputOperatingMode());
        assertEquals(13, saved.getRoommId());
        assertEquals("norte-7f3a9c", saved.getTokenCenter());
        assertTrue(Injection.provideCheckConfiguration(app).isApplicationConfigured());
    }

    @Test
    public void centreWithoutCapacityModuleOffersAccessAreasOnlyAndAsksForMasterKeysInItsLanguage() {
        pick("textview_itemcentre_centre_title", "Centro Sur");
        await(() -> optionsShown().equals("ACCESS AREAS|"));
        pickOption("ACCESS AREAS");
        pickOption("Sala Fitness");
        host.tap("button_centres_accept", 0);

        // Centro Sur hides the staff button and no master keys exist yet.
        await(() -> host.current() instanceof MasterKeyActivity);
        assertEquals(21, saved.getRoommId());
        assertEquals("ca", host.current().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void acceptWithNothingChosenShowsTheMessage() {
        host.tap("button_centres_accept", 0);

        assertTrue(screen(), screen().contains(MUST_SELECT));
        assertTrue(host.current() instanceof CentresActivity);
        assertFalse(Injection.provideCheckConfiguration(app).isApplicationConfigured());
    }

    @Test
    public void configurationErrorShowsTheMessage() throws Exception {
        Services.start(); // a fresh server: the staff session of the login is unknown there
        pick("textview_itemcentre_centre_title", "Centro Norte");

        await(() -> screen().contains(MUST_SELECT));
        assertEquals("", optionsShown());
    }
}
