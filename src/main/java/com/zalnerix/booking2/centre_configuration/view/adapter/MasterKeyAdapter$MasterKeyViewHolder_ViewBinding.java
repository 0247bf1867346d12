/*
 * Binds a MasterKeyViewHolder to its item layout: the constructor finds the master key text view
 * and the remove image view by id in the source view and stores them in the holder, and unbind
 * sets both fields back to null. Either lookup throws if the id is absent or the view has another
 * type.
 */
package com.zalnerix.booking2.centre_configuration.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnerix.booking2.R;

public class MasterKeyAdapter$MasterKeyViewHolder_ViewBinding implements Unbinder {
  private MasterKeyAdapter.MasterKeyViewHolder target;

  public MasterKeyAdapter$MasterKeyViewHolder_ViewBinding(MasterKeyAdapter.MasterKeyViewHolder target,
      View source) {
    this.target = target;

    target.masterKeyTextView = Utils.findRequiredViewAsType(source, R.id.textview_item_masterkey_masterkey_detail, "field 'masterKeyTextView'", TextView.class);
    target.removeImageview = Utils.findRequiredViewAsType(source, R.id.imageview_itemmasterkey_remove, "field 'removeImageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    MasterKeyAdapter.MasterKeyViewHolder target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.masterKeyTextView = null;
    target.removeImageview = null;
  }
}
