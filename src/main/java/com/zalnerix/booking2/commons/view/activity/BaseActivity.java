/*
 * Base for screens that inflate a subclass layout, bind its views and keep the device held on the
 * app while kiosk mode is on in preferences. Kiosk state is read again from preferences on each
 * callback, and some of the locks also need overlay permission. The preference and status-bar
 * helpers are built in onCreate, so the later lifecycle, key and focus hooks rely on onCreate
 * having run first. The class also applies the saved language to the context and plays slide
 * transitions when a screen opens or closes.
 */
package com.zalnerix.booking2.commons.view.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnerix.booking2.R;
import com.zalnerix.booking2.centre_configuration.view.activity.OverlayPermissionHelper;
import com.zalnerix.booking2.commons.MyContextWrapper;
import com.zalnerix.booking2.commons.datasource.configuration.ConfigurationSharedPreferencesDataSource;
import com.zalnerix.booking2.commons.kiosk_mode.KioskModePreferences;
import com.zalnerix.booking2.commons.kiosk_mode.KioskService;
import com.zalnerix.booking2.commons.kiosk_mode.PreventStatusBarExpansion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

  /**
   * Request code that onActivityResult checks to recognize the answer from the overlay permission
   * screen.
   */
  public static final int REQUEST_CODE_OVERLAY_PERMISSION = 5346;

  /**
   * Volume keys that dispatchKeyEvent swallows while kiosk mode is active.
   */
  private final List<Integer> blockedKeys =
      new ArrayList<>(Arrays.asList(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
  private PreventStatusBarExpansion preventStatusBarExpansion;
  private KioskModePreferences kioskModePreferences;
  protected Unbinder unbinder;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow()
        .addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    // The layout must be set before ButterKnife binds, because binding looks up views inside it.
    setContentView(getLayoutId());
    initializeButterKnife();

    preventStatusBarExpansion = new PreventStatusBarExpansion(getApplicationContext());
    kioskModePreferences = new KioskModePreferences(getApplicationContext());
    setupKioskMode();
  }

  /**
   * Starts the kiosk service only when kiosk mode is on, overlay permission is granted and the
   * service's RUNNING flag is false; a failure to start is printed and ignored so the screen still
   * opens.
   */
  private void setupKioskMode() {
    if (kioskModePreferences.isKioskModeActive()
        && OverlayPermissionHelper.hasPermissions(this)
        && !KioskService.RUNNING) {
      try {
        startService(new Intent(this, KioskService.class));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // This is checked again on every start, so switching kiosk mode off or losing the permission
    // releases the status-bar block.
    if (kioskModePreferences.isKioskModeActive()
        && OverlayPermissionHelper.hasPermissions(this)) {
      preventStatusBarExpansion.activate();
    } else {
      preventStatusBarExpansion.disable();
    }
  }

  @Override
  protected void onDestroy() {
    // Views are unbound before super.onDestroy; unbinder is set in onCreate, so it is not null
    // here.
    unbinder.unbind();
    super.onDestroy();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // When the window loses focus in kiosk mode, a close-system-dialogs broadcast is sent to
    // dismiss the system dialog that took focus.
    if (kioskModePreferences.isKioskModeActive() && !hasFocus) {
      Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
      sendBroadcast(closeDialog);
    }
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Returning true consumes the event; because of the short-circuit, blocked keys in kiosk mode
    // never reach super, while every other key is dispatched normally.
    return (kioskModePreferences.isKioskModeActive() && blockedKeys.contains(event.getKeyCode()))
        || super.dispatchKeyEvent(event);
  }

  @Override
  protected void onUserLeaveHint() {
    super.onUserLeaveHint();
    // When the user leaves the app, for example with Home, the task is moved back to the front.
    if (kioskModePreferences.isKioskModeActive() && OverlayPermissionHelper.hasPermissions(this)) {
      ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
      am.moveTaskToFront(getTaskId(), 0);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransitionExit();
  }

  @Override
  public void startActivity(Intent intent) {
    super.startActivity(intent);
    overridePendingTransitionEnter();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // attachBaseContext runs before onCreate, so the language is read from newBase here and not
    // from fields set up later.
    ConfigurationSharedPreferencesDataSource configurationSharedPreferencesDataSource =
        new ConfigurationSharedPreferencesDataSource(newBase);
    if (configurationSharedPreferencesDataSource.hasSettedLanguage()) {
      String language = configurationSharedPreferencesDataSource.getLanguage();
      super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
    } else {
      super.attachBaseContext(newBase);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Overlay permission exists only from API 23 on; if the user comes back from the permission
    // screen without granting it, a toast is shown and the activity closes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
        if (!Settings.canDrawOverlays(this)) {
          showToastNecessaryDrawOverlayPermission();
          this.finish();
        }
      }
    }
  }

  protected void overridePendingTransitionEnter() {
    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
  }

  protected void overridePendingTransitionExit() {
    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
  }

  protected void showToastNecessaryDrawOverlayPermission() {
    Toast.makeText(this, R.string.base_draw_overlay_rejected, Toast.LENGTH_LONG).show();
  }

  private void initializeButterKnife() {
    this.unbinder = ButterKnife.bind(this);
  }

  public abstract int getLayoutId();
}
