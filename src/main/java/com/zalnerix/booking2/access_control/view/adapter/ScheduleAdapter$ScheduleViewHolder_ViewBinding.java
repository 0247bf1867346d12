/*
 * Wires a schedule row holder to its views. The constructor looks up three views by id inside the
 * row's root view, casts each one and stores it in the holder's fields. unbind sets those fields
 * back to null. The binding keeps the holder only until unbind, and a second unbind throws.
 */
package com.zalnerix.booking2.access_control.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnerix.booking2.R;

public class ScheduleAdapter$ScheduleViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ScheduleViewHolder target;

  public ScheduleAdapter$ScheduleViewHolder_ViewBinding(ScheduleAdapter.ScheduleViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error raised when no view with this id exists or the
    // view has another type.
    target.activityNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_itemschedule_activity_name, "field 'activityNameTextView'", TextView.class);
    target.scheduleTextview = Utils.findRequiredViewAsType(source, R.id.textview_itemschedule_schedule, "field 'scheduleTextview'", TextView.class);
    target.mainContainterRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativelayout_itemschedule_container, "field 'mainContainterRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScheduleAdapter.ScheduleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityNameTextView = null;
    target.scheduleTextview = null;
    target.mainContainterRelativeLayout = null;
  }
}
