/*
 * Connects a MasterKeyActivity to its layout. The constructor stores each required view in the
 * activity's fields by resource id and wires four buttons to the activity's save, cancel,
 * access-control and back handlers. It also loads the two step-indicator drawables and the two
 * message strings. The one-argument form searches from the window's decor view, so the activity's
 * content view must be set before it runs. unbind() clears the view fields and button listeners
 * and may be called once; the drawables and strings stay set on the activity.
 */
package com.zalnerix.booking2.centre_configuration.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnerix.booking2.R;
import com.zalnerix.rfidreader.RfidReader;

public class MasterKeyActivity_ViewBinding implements Unbinder {
  private MasterKeyActivity target;

  /**
   * Each button view is kept only so that unbind() can remove its listener.
   */
  private View saveMasterKeyButtonView;

  private View cancelButtonView;

  private View goToAccessControlButtonView;

  private View goBackButtonView;

  @UiThread
  public MasterKeyActivity_ViewBinding(MasterKeyActivity target) {
    // Construction throws if any id below is missing from the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterKeyActivity_ViewBinding(final MasterKeyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // is of another class. Renaming or retyping a view in the layout therefore shows up at bind
    // time rather than as a later null.
    target.rootCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout_masterkey, "field 'rootCoordinatorLayout'", CoordinatorLayout.class);
    target.emptyMasterKeyDataContainer = Utils.findRequiredViewAsType(source, R.id.linearlayout_masterkey_empty_data_container, "field 'emptyMasterKeyDataContainer'", LinearLayout.class);
    target.firstStepMessage = Utils.findRequiredViewAsType(source, R.id.textview_masterkey_first_step_message, "field 'firstStepMessage'", TextView.class);
    target.secondStepMessage = Utils.findRequiredViewAsType(source, R.id.textview_masterkey_second_step_message, "field 'secondStepMessage'", TextView.class);
    target.firstNumberContainer = Utils.findRequiredViewAsType(source, R.id.relativelayout_masterkey_first_number_container, "field 'firstNumberContainer'", RelativeLayout.class);
    target.secondNumberContainer = Utils.findRequiredViewAsType(source, R.id.relativelayout_masterkey_second_number_container, "field 'secondNumberContainer'", RelativeLayout.class);
    target.thirdNumberContainer = Utils.findRequiredViewAsType(source, R.id.relativelayout_masterkey_third_number_container, "field 'thirdNumberContainer'", RelativeLayout.class);
    target.finalStepContainer = Utils.findRequiredViewAsType(source, R.id.linearlayout_masterkey_third_step, "field 'finalStepContainer'", LinearLayout.class);
    target.masterKeyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_masterkey, "field 'masterKeyRecyclerView'", RecyclerView.class);
    target.identifierTextView = Utils.findRequiredViewAsType(source, R.id.textview_masterkeys_identifier, "field 'identifierTextView'", TextView.class);
    // The reader is bound like any other view, so the layout must declare it as an RfidReader.
    target.rfidReader = Utils.findRequiredViewAsType(source, R.id.rfidreader_masterkey, "field 'rfidReader'", RfidReader.class);
    target.assertionButtonsContainer = Utils.findRequiredViewAsType(source, R.id.linearlayout_masterkeys_assertions_buttons_container, "field 'assertionButtonsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_masterkeys_confirm_save_masterkey, "method 'onSaveMasterKey'");
    saveMasterKeyButtonView = view;
    // The debounced listener ignores a burst of rapid clicks, so a double tap does not call
    // onSaveMasterKey twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveMasterKey();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_masterkyes_cancel, "method 'onCancelFinalStep'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelFinalStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_masterkeys_go_to_access_control, "method 'goToAccessControl'");
    goToAccessControlButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAccessControl();
      }
    });
    // Forwarded to goBack, which leaves through onBackPressed instead of the presenter.
    view = Utils.findRequiredView(source, R.id.button_masterkeys_go_back, "method 'goBack'");
    goBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Drawables are loaded through ContextCompat, so they resolve against the source view's
    // context and its theme.
    target.activeCircle = ContextCompat.getDrawable(context, R.drawable.active_circle);
    target.deactiveCircle = ContextCompat.getDrawable(context, R.drawable.deactive_circle);
    target.existingMasterKeymessage = res.getString(R.string.masterkey_masterkey_exists);
    target.mustAddMasterKeyMessage = res.getString(R.string.masterkey_must_add_at_least_one_masterkey);
  }

  @Override
  public void unbind() {
    MasterKeyActivity target = this.target;
    // target serves as the bound flag: it is null after the first unbind(), so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootCoordinatorLayout = null;
    target.emptyMasterKeyDataContainer = null;
    target.firstStepMessage = null;
    target.secondStepMessage = null;
    target.firstNumberContainer = null;
    target.secondNumberContainer = null;
    target.thirdNumberContainer = null;
    target.finalStepContainer = null;
    target.masterKeyRecyclerView = null;
    target.identifierTextView = null;
    target.rfidReader = null;
    target.assertionButtonsContainer = null;

    // Listeners are removed before the fields are nulled. The anonymous listeners hold the
    // activity, so this cuts that reference from the button views.
    saveMasterKeyButtonView.setOnClickListener(null);
    saveMasterKeyButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    goToAccessControlButtonView.setOnClickListener(null);
    goToAccessControlButtonView = null;
    goBackButtonView.setOnClickListener(null);
    goBackButtonView = null;
  }
}
