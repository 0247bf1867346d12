/*
 * Connects the activity's view fields and click handlers to the views under a root view. Each view
 * is looked up by id, checked and cast to the field's type, then assigned. The three buttons get
 * debounced click listeners that call the activity's handler methods. unbind reverses all of this
 * and can run only once.
 */
package com.zalnerix.booking2.login.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;
import com.zalnerix.booking2.R;
import com.zalnerix.rfidreader.RfidReader;

public class AccessActivity_ViewBinding implements Unbinder {
  private AccessActivity target;

  /**
   * The button views are kept here only so that unbind can remove their click listeners.
   */
  private View cardAccessButtonView;

  private View loginButtonView;

  private View cancelButtonView;

  public AccessActivity_ViewBinding(AccessActivity target) {
    // The root is the window's decor view, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AccessActivity_ViewBinding(final AccessActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception that is raised if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.button_login_card, "field 'cardAccessBtn' and method 'onPrepareCardButton'");
    target.cardAccessBtn = Utils.castView(view, R.id.button_login_card, "field 'cardAccessBtn'", Button.class);
    cardAccessButtonView = view;
    // The debouncing listener drops extra clicks that arrive while one is being handled. This
    // prevents, for example, a double tap sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrepareCardButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login_login, "field 'loginBtn' and method 'onLogin'");
    target.loginBtn = Utils.castView(view, R.id.button_login_login, "field 'loginBtn'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttton_login_cancel, "field 'cancelBtn' and method 'onCancelButton'");
    target.cancelBtn = Utils.castView(view, R.id.buttton_login_cancel, "field 'cancelBtn'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelButton();
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.editTextUserName = Utils.findRequiredViewAsType(source, R.id.edittext_login_user, "field 'editTextUserName'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.edittext_login_password, "field 'editTextPassword'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_login, "field 'progressBar'", ProgressBar.class);
    target.readerReadyTextView = Utils.findRequiredViewAsType(source, R.id.textview_login_reader_ready, "field 'readerReadyTextView'", TextView.class);
    target.rfidReader = Utils.findRequiredViewAsType(source, R.id.rfidreader_access, "field 'rfidReader'", RfidReader.class);
    target.centreLogoImageView = Utils.findRequiredViewAsType(source, R.id.imageview_accesscontrol_tglogo, "field 'centreLogoImageView'", NetworkImageView.class);
  }

  @Override
  public void unbind() {
    AccessActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardAccessBtn = null;
    target.loginBtn = null;
    target.cancelBtn = null;
    target.editTextUserName = null;
    target.editTextPassword = null;
    target.progressBar = null;
    target.readerReadyTextView = null;
    target.rfidReader = null;
    target.centreLogoImageView = null;

    // The listeners capture the activity. Clearing them releases it even if the views outlive the
    // activity.
    cardAccessButtonView.setOnClickListener(null);
    cardAccessButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
