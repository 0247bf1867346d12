/*
 * Connects MenuConfigActivity's annotated fields to the views and drawables of its layout and
 * later removes those links. The constructor looks up each required view by id, casts it to the
 * field's type, resolves the two kiosk drawables through the source view's context, and installs a
 * checked-change listener on the decimal checkbox that calls the activity's handler. unbind may
 * run only once per binding; it nulls the view fields and detaches that listener.
 */
package com.zalnerix.booking2.centre_configuration.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnerix.booking2.R;
import com.zalnerix.booking2.commons.view.header.TGHeader;

public class MenuConfigActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private MenuConfigActivity target;

    /**
     * Kept apart from the activity field so unbind can still detach the listener after that field
     * has been nulled.
     */
    private View decimalConversionCheckboxView;

    public MenuConfigActivity_ViewBinding(MenuConfigActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public MenuConfigActivity_ViewBinding(final MenuConfigActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is absent
        // from source, so a layout missing one of these ids fails here instead of leaving a null
        // field.
        target.menuMainContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_menu_main_container, "field 'menuMainContainerLinearLayout'", LinearLayout.class);
        target.progressBarWrapperRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativelayout_menu_progress_bar_wrapper, "field 'progressBarWrapperRelativeLayout'", RelativeLayout.class);
        target.configurationContainerButton = Utils.findRequiredViewAsType(source, R.id.include_menu_layout_config, "field 'configurationContainerButton'", LinearLayout.class);
        target.modifyActivityContainerButton = Utils.findRequiredViewAsType(source, R.id.include_menu_modify_activity_status, "field 'modifyActivityContainerButton'", LinearLayout.class);
        target.masterKeysContainerButton = Utils.findRequiredViewAsType(source, R.id.linearlayout_menu_master_keys, "field 'masterKeysContainerButton'", LinearLayout.class);
        target.kioskModeContainerButton = Utils.findRequiredViewAsType(source, R.id.linearlayout_menu_kiosk, "field 'kioskModeContainerButton'", LinearLayout.class);
        target.menuOpenCloseTextView = Utils.findRequiredViewAsType(source, R.id.textview_menu_open_close, "field 'menuOpenCloseTextView'", TextView.class);
        target.activityNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_menu_activity, "field 'activityNameTextView'", TextView.class);
        target.versionNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_menu_app_version_name, "field 'versionNameTextView'", TextView.class);
        target.kioskModeStatusActionLabel = Utils.findRequiredViewAsType(source, R.id.textview_menu_config_kiosk, "field 'kioskModeStatusActionLabel'", TextView.class);
        target.kioskModeImageView = Utils.findRequiredViewAsType(source, R.id.imageview_menu_kiosk, "field 'kioskModeImageView'", ImageView.class);
        // Found untyped first because the same view fills the field and also gets the listener;
        // castView then checks it is a CheckBox.
        view = Utils.findRequiredView(source, R.id.checkbox_menu_decimal_converter, "field 'decimalConversionCheckbox' and method 'onCheckedChangedDecimalConverterCheckbox'");
        target.decimalConversionCheckbox = Utils.castView(view, R.id.checkbox_menu_decimal_converter, "field 'decimalConversionCheckbox'", CheckBox.class);
        decimalConversionCheckboxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Forwards user toggles and programmatic setChecked changes alike.
                target.onCheckedChangedDecimalConverterCheckbox(isChecked);
            }
        });
        target.header = Utils.findRequiredViewAsType(source, R.id.header_menu, "field 'header'", TGHeader.class);
        target.rootCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout_menu, "field 'rootCoordinatorLayout'", CoordinatorLayout.class);
        // Both drawables are resolved once here from the source view's context.
        Context context = source.getContext();
        target.kioskModeOpenDrawable = ContextCompat.getDrawable(context, R.drawable.pressed_menu_kiosk_mode_open);
        target.kioskModeClosedDrawawble = ContextCompat.getDrawable(context, R.drawable.pressed_menu_kiosk_mode_closed);
    }

    @Override
    public void unbind() {
        MenuConfigActivity target = this.target;
        // A second call fails with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the two drawable fields keep their references.
        target.menuMainContainerLinearLayout = null;
        target.progressBarWrapperRelativeLayout = null;
        target.configurationContainerButton = null;
        target.modifyActivityContainerButton = null;
        target.masterKeysContainerButton = null;
        target.kioskModeContainerButton = null;
        target.menuOpenCloseTextView = null;
        target.activityNameTextView = null;
        target.versionNameTextView = null;
        target.kioskModeStatusActionLabel = null;
        target.kioskModeImageView = null;
        target.decimalConversionCheckbox = null;
        target.header = null;
        target.rootCoordinatorLayout = null;

        ((CompoundButton) decimalConversionCheckboxView).setOnCheckedChangeListener(null);
        decimalConversionCheckboxView = null;
    }
}
