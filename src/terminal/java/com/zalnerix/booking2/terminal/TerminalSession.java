/*
 * Drives the app by hand inside a Robolectric test. run() starts the local services and a front
 * camera, launches the app through Host and prints its screen. It then reads commands from
 * standard input until quit or end of input. Each line's first word picks a Host method, the core
 * host's reader or settings, the IoT hub or a Robolectric shadow, and most commands print the
 * screen again afterwards. A RuntimeException from one command is printed and the loop goes on.
 */
package com.zalnerix.booking2.terminal;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.quanetia.android.core.host.CoreHostStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

/** The terminal session that Terminal runs: one command a line, read from standard input. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class TerminalSession {
    /**
     * The left column of each line is the syntax that the switch in run() matches on the first
     * word.
     */
    private static final String HELP = String.join("\n",
            "show                 the screen's visible texts, fields, buttons and tappable views, by id",
            "type ID TEXT         type TEXT into the field ID",
            "tap ID [N]           tap the view ID (the N-th of a list's rows, from 0)",
            "choose ID N          pick the N-th entry (from 0) of the drop-down list ID",
            "back                 press back",
            "card NUMBER          hand a card number to the card reader",
            "qr TEXT              show a QR code with TEXT to the camera view",
            "qrbar TEXT           read a code with TEXT on the QuaneTia QR reader",
            "setting KEY VALUE    set a QuaneTia core host setting (e.g. qrbar-reader true: the QR reader is there)",
            "hub JSON             the IoT hub sends JSON (a schedule event) to the connected devices",
            "overlay grant|refuse grant or refuse drawing over other apps (and answer the settings screen)",
            "camera grant|refuse  grant or refuse the app's camera permission request",
            "boot                 send the boot-completed broadcast",
            "wait                 let a second pass",
            "png FILE             save a picture of the screen",
            "quit                 end");

    /**
     * Being a JUnit test is what makes RobolectricTestRunner set up the Android environment.
     * Returning from it, on quit or end of input, ends the session, and Terminal then exits with
     * the test's result.
     */
    @Test
    public void run() throws Exception {
        // Services come before the launch, so the app finds the booking server, the core provider
        // and the hub from its first screen.
        Services.start();
        Services.frontCamera();
        Host host = new Host();
        host.launchApp();
        print(host);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        System.out.print("> ");
        while ((line = in.readLine()) != null) {
            // The limit of 3 keeps the rest of the line as the last word, so "type name Ana Lopez"
            // gives TEXT "Ana Lopez". A blank line gives one empty word, which the empty case
            // skips.
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "": break;
                    case "quit": return;
                    case "help": System.out.println(HELP); break;
                    case "show": print(host); break;
                    case "type": host.type(words[1], words.length > 2 ? words[2] : ""); print(host); break;
                    // The row defaults to 0 when N is missing. A non-number throws
                    // NumberFormatException, which the catch below reports.
                    case "tap": host.tap(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0); print(host); break;
                    case "choose": host.choose(words[1], Integer.parseInt(words[2])); print(host); break;
                    case "back": host.back(); print(host); break;
                    case "card": host.card(words[1]); print(host); break;
                    case "qr":
                        QRCodeReaderView camera = Host.find(host.current().getWindow().getDecorView(), QRCodeReaderView.class);
                        // A screen without the camera view, or a false return from onDecodedText,
                        // prints a note instead of failing.
                        if (camera == null || !camera.onDecodedText(words[1])) System.out.println("(the camera view is not reading)");
                        host.settle(); print(host); break;
                    case "qrbar": CoreHostStandIn.getReader().injectQrBar(words[1]); host.settle(); print(host); break;
                    case "setting":
                        // Only the exact words true and false become Booleans. Any other value,
                        // numbers included, is stored as a String.
                        CoreHostStandIn.getSettings().set(words[1], words[2].matches("true|false") ? Boolean.valueOf(words[2]) : words[2]);
                        System.out.println(words[1] + " = " + words[2]); break;
                    case "hub":
                        // The JSON is cut from the whole line after the word hub rather than taken
                        // from words[2], so everything after that word, spaces included, is sent.
                        System.out.println("sent to " + Services.hub().send(line.trim().substring(3).trim()));
                        host.settle(); print(host); break;
                    case "overlay":
                        boolean grant = words[1].equals("grant");
                        ShadowSettings.setCanDrawOverlays(grant);
                        // The overlay permission is set before the screen is answered, so the app
                        // sees the new state when it handles the result.
                        host.answerSystemScreen(grant ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                        print(host); break;
                    case "camera": // the person's answer to the app's camera permission request
                        boolean allow = words[1].equals("grant");
                        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
                        // The extras mirror a permission dialog's result, so the activity's
                        // permission callback sees the grant or the denial. Only a grant also
                        // changes the application's permission state.
                        host.answerSystemScreen(Activity.RESULT_OK, new Intent()
                                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                                        new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
                        print(host); break;
                    case "boot":
                        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
                        host.settle(); print(host); break;
                    case "wait": // the second passes on the app's clock too
                        // idleFor moves the main looper's clock by one second, so delayed posts
                        // due within it run.
                        Thread.sleep(1000); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); host.settle(); print(host); break;
                    case "png": host.picture(words[1]); System.out.println("saved " + words[1]); break;
                    default: System.out.println("unknown command; type help");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            System.out.print("> ");
        }
    }

    /**
     * Once back has closed the last screen there is no current activity, so only a note is
     * printed.
     */
    private static void print(Host host) {
        Activity activity = host.current();
        if (activity == null) {
            System.out.println("(no screen: the app has closed)");
            return;
        }
        host.screen().forEach(System.out::println);
    }
}
