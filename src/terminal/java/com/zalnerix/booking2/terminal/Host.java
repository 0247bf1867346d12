package com.zalnerix.booking2.terminal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.zalnerix.booking2.api.base.VolleyHandler;
import com.zalnerix.rfidreader.RfidReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Android host's part for the app under Robolectric: starts the activities and services that
 * the app asks for, keeps the back stack, lets the main looper's clock follow real time, and
 * stands in for the screen, touch, keys and the card reader's keystrokes.
 */
public class Host {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /** The app's requests that have not come back yet. */
    private final AtomicInteger requestsInFlight = new AtomicInteger();
    /** A screen of the system that the app opened for a result (such as the overlay settings). */
    private Intent systemScreen;

    public Host() {
        VolleyHandler.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) requestsInFlight.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requestsInFlight.decrementAndGet();
        });
    }

    /** Starts the app as the launcher does: its launcher activity. */
    public <T extends Activity> T launchApp() {
        Application application = RuntimeEnvironment.getApplication();
        return launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
    }

    public <T extends Activity> T launch(Intent intent) {
        push(intent);
        settle();
        return current();
    }

    private void push(Intent intent) {
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) below.pause();
        stack.push(Robolectric.buildActivity(activityClass(intent), intent).setup());
        if (below != null && !below.get().isFinishing()) below.stop();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current() {
        return stack.isEmpty() ? null : (T) stack.peek().get();
    }

    /**
     * Runs what the app posted, with real time passing, and starts and finishes what it asked for,
     * until its requests are back and it has been quiet a moment (10 s at the most).
     */
    public void settle() {
        long quietSince = System.currentTimeMillis(), last = quietSince, end = quietSince + 10000;
        while (System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (followApp() || requestsInFlight.get() > 0) quietSince = now;
            if (now - quietSince > 400) break;
            sleep(25);
        }
    }

    private boolean followApp() {
        boolean changed = false;
        Intent service;
        while ((service = app.getNextStartedService()) != null) {
            startService(service);
            changed = true;
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> top = stack.pop();
            top.pause();
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().restart().resume();
            top.stop().destroy();
            changed = true;
        }
        Intent next = app.getNextStartedActivity();
        if (next != null) {
            boolean ours = next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
            if (ours) push(next);
            else systemScreen = next;
            changed = true;
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system screen's answer to the app, as a person would give it there. */
    public void answerSystemScreen(int resultCode) {
        answerSystemScreen(resultCode, null);
    }

    /** The same, with the result data (such as the answers to a permission request). */
    public void answerSystemScreen(int resultCode, Intent data) {
        if (systemScreen == null) return;
        shadowOf((Activity) current()).receiveResult(systemScreen, resultCode, data);
        systemScreen = null;
        settle();
    }

    private List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        if (current() instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) current()).getSupportFragmentManager().getFragments()) {
                Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
                if (dialog != null && dialog.isShowing()) dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /** The current screen's windows: its dialogs first, then the activity. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (Dialog dialog : dialogs()) windows.add(dialog.getWindow().getDecorView());
        windows.add(current().getWindow().getDecorView());
        return windows;
    }

    public View view(String idName) {
        return view(idName, 0);
    }

    /** The index-th visible view with this id (list rows share their ids), dialogs first. */
    public View view(String idName, int index) {
        Activity activity = current();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        for (View window : windows()) collect(window, id, found);
        if (index >= found.size()) throw new IllegalArgumentException("no view " + idName + " " + index + " on " + activity.getClass().getSimpleName());
        return found.get(index);
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** A touch lands on the view, or on the nearest clickable view that holds it. */
    public void tap(String idName, int index) {
        View view = view(idName, index);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** Picks the index-th entry of a drop-down list, as a person does in its pop-up. */
    public void choose(String idName, int index) {
        ((Spinner) view(idName)).setSelection(index);
        settle();
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        settle();
    }

    /** Back goes to the dialog on top, if there is one, else to the activity. */
    public void back() {
        List<Dialog> dialogs = dialogs();
        if (dialogs.isEmpty()) current().onBackPressed();
        else dialogs.get(dialogs.size() - 1).onBackPressed();
        settle();
    }

    /** What a keyboard-wedge card reader does: types the number and Enter into the reader field. */
    public void card(String number) {
        RfidReader reader = find(current().getWindow().getDecorView(), RfidReader.class);
        if (reader == null) throw new IllegalStateException("no card reader on this screen");
        reader.requestFocus();
        for (char c : number.toCharArray()) {
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + c);
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /** The visible texts, fields, buttons and tappable views of the current screen, one a line, with their ids. */
    public List<String> screen() {
        List<String> lines = new ArrayList<>();
        Activity activity = current();
        lines.add("[" + activity.getClass().getSimpleName() + (systemScreen == null ? "" : ", under " + systemScreen.getAction()) + "]");
        for (View window : windows()) {
            if (window != activity.getWindow().getDecorView()) lines.add("[dialog]");
            describe(window, lines);
        }
        return lines;
    }

    private void describe(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof Spinner) { // a drop-down list: its id and the entry shown
            lines.add("choice " + idName(view) + ": " + ((Spinner) view).getSelectedItem());
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (view.isClickable() && !idName(view).isEmpty()) lines.add("tappable " + idName(view));
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), lines);
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : idName(view);
        String kind = view instanceof EditText ? "field" : view instanceof Button ? "button"
                : view instanceof TextView ? "text" : view.isClickable() ? "tappable" : null;
        if (kind == null) return;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (kind.equals("text") && text.isEmpty()) return;
        lines.add(kind + " " + (id.isEmpty() ? "-" : id) + (text.isEmpty() ? "" : ": " + text.replace('\n', ' ')));
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void picture(String file) throws IOException {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
