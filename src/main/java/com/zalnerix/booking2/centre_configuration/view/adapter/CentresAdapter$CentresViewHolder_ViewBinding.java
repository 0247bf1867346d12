/*
 * Binds a CentresViewHolder to its item layout: the constructor finds the checkbox and the centre
 * title view in the source view by id and stores them in the holder's fields, and unbind sets
 * those fields back to null. Each lookup is required, so a layout without either id, or with a
 * view of another type there, makes binding throw.
 */
package com.zalnerix.booking2.centre_configuration.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnerix.booking2.R;

public class CentresAdapter$CentresViewHolder_ViewBinding implements Unbinder {
  private CentresAdapter.CentresViewHolder target;

  public CentresAdapter$CentresViewHolder_ViewBinding(CentresAdapter.CentresViewHolder target,
      View source) {
    this.target = target;

    target.roomCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_itemcentre, "field 'roomCheckBox'", CheckBox.class);
    target.centreTitleTextView = Utils.findRequiredViewAsType(source, R.id.textview_itemcentre_centre_title, "field 'centreTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CentresAdapter.CentresViewHolder target = this.target;
    // unbind works once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomCheckBox = null;
    target.centreTitleTextView = null;
  }
}
