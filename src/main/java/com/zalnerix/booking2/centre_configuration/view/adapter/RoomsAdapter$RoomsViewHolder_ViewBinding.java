/*
 * Binds a RoomsViewHolder to its item layout: the constructor finds the room checkbox and the
 * CustomFontTextView title by id in the source view and assigns them to the holder, and unbind
 * nulls both fields. A missing id, or a view of another type at that id, makes the lookup throw.
 */
package com.zalnerix.booking2.centre_configuration.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnerix.booking2.R;
import com.zalnerix.booking2.commons.customfontview.CustomFontTextView;

public class RoomsAdapter$RoomsViewHolder_ViewBinding implements Unbinder {
  private RoomsAdapter.RoomsViewHolder target;

  public RoomsAdapter$RoomsViewHolder_ViewBinding(RoomsAdapter.RoomsViewHolder target,
      View source) {
    this.target = target;

    target.roomCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_itemroom, "field 'roomCheckBox'", CheckBox.class);
    target.roomTitleTextView = Utils.findRequiredViewAsType(source, R.id.textview_itemroom_room_title, "field 'roomTitleTextView'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    RoomsAdapter.RoomsViewHolder target = this.target;
    // Each binding unbinds only once; calling unbind again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomCheckBox = null;
    target.roomTitleTextView = null;
  }
}
