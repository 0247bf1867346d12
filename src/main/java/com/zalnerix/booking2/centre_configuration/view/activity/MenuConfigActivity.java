/*
 * Drives the configuration menu screen as a passive view: onCreate builds a MenuPresenter from
 * collaborators supplied by Injection, the four menu buttons, the decimal checkbox and the back
 * key forward to that presenter, and the presenter calls back through the IMenuView methods to
 * toggle loading, labels, the kiosk icon, the kiosk service and error dialogs. The presenter gets
 * its view and is initialized in every onStart, along with the header timer, and both are released
 * in onDestroy. Overlay permission work goes through OverlayPermissionHelper, which receives
 * activity results from onActivityResult and answers through onPermissionsGranted or
 * onPermissionsDenied; a denial shows a snackbar whose action opens the system overlay settings.
 */
package com.zalnerix.booking2.centre_configuration.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.google.android.material.snackbar.Snackbar;
import com.zalnerix.booking2.R;
import com.zalnerix.booking2.access_control.domain.model.Schedule;
import com.zalnerix.booking2.centre_configuration.view.presenter.menu.IMenuPresenter;
import com.zalnerix.booking2.centre_configuration.view.presenter.menu.IMenuView;
import com.zalnerix.booking2.centre_configuration.view.presenter.menu.MenuPresenter;
import com.zalnerix.booking2.commons.Injection;
import com.zalnerix.booking2.commons.kiosk_mode.KioskService;
import com.zalnerix.booking2.commons.view.activity.BaseActivity;
import com.zalnerix.booking2.commons.view.dialogs.DialogError;
import com.zalnerix.booking2.commons.view.header.TGHeader;

public class MenuConfigActivity extends BaseActivity implements IMenuView, OverlayPermissionHelper.Callback {

    /**
     * Asset path of the typeface that showSnackBar applies to the snackbar message, together with
     * TEXT_SIZE.
     */
    public static final String FONT = "tradegothicltstd_bdcn20.otf";
    /**
     * Passed to TextView.setTextSize(float), which reads the value in scaled pixels.
     */
    public static final int TEXT_SIZE = 24;
    /**
     * The single tag that showErrorDialog uses both to find the previous error dialog and to
     * register the new one, so a new error replaces the earlier dialog instead of stacking on it.
     */
    public static final String DIALOG_TAG = "dialog_tag";

    @BindView(R.id.linearLayout_menu_main_container)
    LinearLayout menuMainContainerLinearLayout;

    @BindView(R.id.relativelayout_menu_progress_bar_wrapper)
    RelativeLayout progressBarWrapperRelativeLayout;

    @BindView(R.id.include_menu_layout_config)
    LinearLayout configurationContainerButton;

    @BindView(R.id.include_menu_modify_activity_status)
    LinearLayout modifyActivityContainerButton;

    @BindView(R.id.linearlayout_menu_master_keys)
    LinearLayout masterKeysContainerButton;

    @BindView(R.id.linearlayout_menu_kiosk)
    LinearLayout kioskModeContainerButton;

    @BindView(R.id.textview_menu_open_close)
    TextView menuOpenCloseTextView;

    @BindView(R.id.textview_menu_activity)
    TextView activityNameTextView;

    @BindView(R.id.textview_menu_app_version_name)
    TextView versionNameTextView;

    @BindView(R.id.textview_menu_config_kiosk)
    TextView kioskModeStatusActionLabel;

    @BindView(R.id.imageview_menu_kiosk)
    ImageView kioskModeImageView;

    @BindView(R.id.checkbox_menu_decimal_converter)
    CheckBox decimalConversionCheckbox;

    /**
     * Shown while kiosk mode is deactivated (showDeactiveKioskMode); the closed drawable below is
     * shown while it is active.
     */
    @BindDrawable(R.drawable.pressed_menu_kiosk_mode_open)
    Drawable kioskModeOpenDrawable;

    @BindDrawable(R.drawable.pressed_menu_kiosk_mode_closed)
    Drawable kioskModeClosedDrawawble;

    @BindView(R.id.header_menu)
    TGHeader header;

    @BindView(R.id.coordinatorlayout_menu)
    CoordinatorLayout rootCoordinatorLayout;

    /**
     * Assigned once in onCreate; onStart checks it for null, but onDestroy, onBackPressed and
     * every listener call it without a check.
     */
    private IMenuPresenter menuPresenter;
    /**
     * Holds the overlay permission request flow; it needs each activity result forwarded from
     * onActivityResult.
     */
    private OverlayPermissionHelper permissionHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed twice: as the host that makes requests and as the Callback that
        // receives the granted or denied outcome.
        this.permissionHelper = new OverlayPermissionHelper(this, this);

        // Every collaborator is built from the application context except the navigator, which
        // receives the activity itself.
        menuPresenter = new MenuPresenter(this,
                Injection.provideChangeActivityStatusInteractor(getApplicationContext()),
                Injection.provideSchedulesInteractor(getApplicationContext()),
                Injection.provideGetLastSettedCentre(getApplicationContext()),
                Injection.provideGetLastSettedRoom(getApplicationContext()),
                Injection.provideGetLastStaffId(getApplicationContext()),
                Injection.provideGetViewConfiguration(getApplicationContext()),
                Injection.provideShouldConvertToDecimal(getApplicationContext()),
                Injection.provideKioskMode(getApplicationContext()),
                Injection.provideNavigator(this),
                Injection.provideShouldConvertToHexadecimal(getApplicationContext()));

        // The listeners only forward to menuPresenter, so what each menu button does is decided in
        // the presenter.
        setOnClickListeners();

        versionNameTextView.setText("v2.0.16");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // setView and initialize run on every start, not only after onCreate, and the header timer
        // is started at the same point.
        if (menuPresenter != null) {
            menuPresenter.setView(this);
            menuPresenter.initialize();
            this.header.startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // The header timer and the presenter are released before super.onDestroy runs.
        this.header.stopTimer();
        menuPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the helper, including the one started by the snackbar action in
        // showSnackBar.
        permissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity on its own; leaving the screen
        // is left to the presenter's goToAccessControl.
        menuPresenter.goToAccessControl();
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment prevFragment = getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);

        // The old dialog is removed in the same transaction that shows the new one, so one
        // DIALOG_TAG dialog replaces the other.
        if(prevFragment != null){
            ft.remove(prevFragment);
        }

        // Records the transaction on the back stack so it can be popped as a single unit.
        ft.addToBackStack(null);

        DialogError dialoError = DialogError.newInstance(errorMessage);

        // show adds the dialog to ft under DIALOG_TAG and commits the transaction.
        dialoError.show(ft, DIALOG_TAG);
    }

    @Override
    public void showAccesStatusForModifyOption(Schedule schedule) {

        // The label defaults to open and switches to close only when the schedule reports access
        // open; with a null schedule neither text view is touched and the previous texts stay.
        String btnTitle = getString(R.string.open_menu_label);
        String activityTitle;

        if (schedule != null) {
            if (schedule.isAccessOpen()) {
                btnTitle = getString(R.string.close_menu_label);
            }
            menuOpenCloseTextView.setText(btnTitle);
            activityTitle = schedule.getNameActivity();
            // Example: an activity named Yoga is shown as (Yoga).
            activityNameTextView.setText("(" + activityTitle + ")");
        }
    }

    @Override
    public void showMasterKeysButton() {
        masterKeysContainerButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showActiveKioskMode() {
        kioskModeStatusActionLabel.setText(getString(R.string.all_activate));
        // Active kiosk mode pairs the all_activate label with the closed drawable;
        // showDeactiveKioskMode sets the opposite pair.
        kioskModeImageView.setBackgroundDrawable(kioskModeClosedDrawawble);
    }

    @Override
    public void showDeactiveKioskMode() {
        kioskModeStatusActionLabel.setText(getString(R.string.all_deactivate));
        kioskModeImageView.setBackgroundDrawable(kioskModeOpenDrawable);
    }

    @Override
    public void startKioskModeService() {
        // Uses an explicit intent; starting it while it already runs delivers another start
        // command to the same service rather than creating a second instance.
        startService(new Intent(this, KioskService.class));
    }

    @Override
    public void stopKioskModeService() {
        stopService(new Intent(this, KioskService.class));
    }

    @Override
    public void checkedDecimalConverter(boolean value) {
        // setChecked fires the checkbox listener only when the state really changes, so a value
        // that differs from the current one comes back to the presenter through
        // onCheckedChangedDecimalConverterCheckbox.
        decimalConversionCheckbox.setChecked(value);
    }

    @Override
    public void requestDrawOverlayPermission() {
        this.permissionHelper.request();
    }

    @Override
    public void showLoading() {
        // Content and progress are exclusive: the menu becomes GONE while the progress wrapper
        // shows, and hideLoading reverses both.
        menuMainContainerLinearLayout.setVisibility(View.GONE);
        progressBarWrapperRelativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        menuMainContainerLinearLayout.setVisibility(View.VISIBLE);
        progressBarWrapperRelativeLayout.setVisibility(View.GONE);
    }

    @OnCheckedChanged(R.id.checkbox_menu_decimal_converter)
    public void onCheckedChangedDecimalConverterCheckbox(boolean checked) {
        // Reached both by user taps and by programmatic setChecked calls from
        // checkedDecimalConverter.
        menuPresenter.onCheckedChangedDecimalConverter(checked);
    }

    private void setOnClickListeners() {
        configurationContainerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuPresenter.onConfigButtonClicked();
            }
        });

        modifyActivityContainerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPresenter.onModifyActivityButtonClicked();
            }
        });

        masterKeysContainerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPresenter.onMasterKeysButtonClicked();
            }
        });

        kioskModeContainerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPresenter.onKioskModeButtonClicked();
            }
        });
    }

    private void showSnackBar(String message) {

        // The message is upper-cased before display and stays for LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(rootCoordinatorLayout, message.toUpperCase(), Snackbar.LENGTH_LONG);

        final String actionText = "Ir";

        snackbar.setAction(actionText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission is checked again when the action is pressed: below API level M
                // there is no runtime overlay permission and nothing happens, and if the
                // permission was granted in the meantime nothing happens either.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(MenuConfigActivity.this) == false) {
                        // Opens the system screen where the user can grant the overlay permission
                        Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        // The outcome arrives in onActivityResult and is passed on to
                        // permissionHelper.
                        startActivityForResult(permissionIntent, REQUEST_CODE_OVERLAY_PERMISSION);
                    }
                }
            }
        });

        snackbar.show();

        // Styling runs after show and targets the snackbar's own message view by its library id.
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        // The typeface is loaded from assets again on each call.
        Typeface tf = Typeface.createFromAsset(getAssets(),FONT);
        tv.setTypeface(tf);
        tv.setTextSize(TEXT_SIZE);
    }

    @Override
    public void onPermissionsGranted() {
        menuPresenter.onOverlayPermissionsGranted();
    }

    @Override
    public void onPermissionsDenied() {
        // A denial only shows the snackbar; its action lets the user open the settings screen and
        // try again.
        showSnackBar(getString(R.string.menu_draw_overlay_permission_request));
    }
}
