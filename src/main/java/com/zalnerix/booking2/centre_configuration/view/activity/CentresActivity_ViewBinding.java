/*
 * Connects a CentresActivity to its layout. The constructor looks up each view by resource id and
 * stores it in the activity's fields, attaches click listeners that forward the accept and cancel
 * buttons to the activity's handlers, and reads one error string from resources. The one-argument
 * constructor searches from the window's decor view, so the activity's content must already be set
 * when it runs. unbind() undoes the view and listener work and may be called only once per
 * instance.
 */
package com.zalnerix.booking2.centre_configuration.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnerix.booking2.R;
import com.zalnerix.booking2.commons.view.header.TGHeader;

public class CentresActivity_ViewBinding implements Unbinder {
  private CentresActivity target;

  /**
   * Kept only so that unbind() can detach the accept button's listener.
   */
  private View acceptButtonView;

  private View cancelButtonView;

  @UiThread
  public CentresActivity_ViewBinding(CentresActivity target) {
    // Searches the whole window, so construction fails if any id below is missing from the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CentresActivity_ViewBinding(final CentresActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is missing or the view is not of the given class. A layout change that drops or
    // retypes one of these views therefore fails here, at bind time, instead of later with a null.
    target.coordinatorLayoutRootView = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout_centres, "field 'coordinatorLayoutRootView'", CoordinatorLayout.class);
    target.roomRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_centres_choose_room, "field 'roomRecyclerView'", RecyclerView.class);
    target.centreRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_centres_choose_centre, "field 'centreRecyclerView'", RecyclerView.class);
    target.recyclerViewsWrapper = Utils.findRequiredViewAsType(source, R.id.linearlayout_centres_recyclerviews_wrapper, "field 'recyclerViewsWrapper'", LinearLayout.class);
    target.progressBarWrapper = Utils.findRequiredViewAsType(source, R.id.relativelayout_centres_progressbar_wrapper, "field 'progressBarWrapper'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_centres, "field 'progressBar'", ProgressBar.class);
    target.container_decimal_configuration = Utils.findRequiredViewAsType(source, R.id.container_decimal_configuration, "field 'container_decimal_configuration'", ConstraintLayout.class);
    target.spinner_conversion = Utils.findRequiredViewAsType(source, R.id.spinner_conversion, "field 'spinner_conversion'", Spinner.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header_centres, "field 'header'", TGHeader.class);
    target.pb_sync = Utils.findRequiredViewAsType(source, R.id.pb_sync, "field 'pb_sync'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_centres_accept, "method 'onAcceptButtonClicked'");
    acceptButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not run onAcceptButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_centres_cancel, "method 'onCancelButtonClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read once at bind time, and unbind() does not clear it.
    target.mustSelectCentreAndRoomErrorMessage = res.getString(R.string.centres_must_select_centre_and_room);
  }

  @Override
  public void unbind() {
    CentresActivity target = this.target;
    // After the first call, target is null, so a second unbind() throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayoutRootView = null;
    target.roomRecyclerView = null;
    target.centreRecyclerView = null;
    target.recyclerViewsWrapper = null;
    target.progressBarWrapper = null;
    target.progressBar = null;
    target.container_decimal_configuration = null;
    target.spinner_conversion = null;
    target.header = null;
    target.pb_sync = null;

    // Listeners are removed before the references are dropped. The anonymous listeners hold
    // target, so this stops the button views from reaching the activity.
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
