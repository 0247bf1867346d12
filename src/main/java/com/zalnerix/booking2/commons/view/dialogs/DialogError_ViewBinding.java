/*
 * Connects a DialogError to its inflated layout by filling its two annotated view fields, and
 * clears them on unbind. findRequiredViewAsType throws if a view is missing or of the wrong type,
 * and it names the field in the error.
 */
package com.zalnerix.booking2.commons.view.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnerix.booking2.R;

public class DialogError_ViewBinding implements Unbinder {
  private DialogError target;

  public DialogError_ViewBinding(DialogError target, View source) {
    this.target = target;

    target.errorTypeTextView = Utils.findRequiredViewAsType(source,
        R.id.textview_dialogerror_error_type, "field 'errorTypeTextView'",
        TextView.class);
    target.mainDialogWrapper =
        Utils.findRequiredViewAsType(source, R.id.linearlayout_dialogerror_main_wrapper,
            "field 'mainDialogWrapper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DialogError target = this.target;
    // The target reference is cleared after this check, so a second unbind call fails here instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorTypeTextView = null;
    target.mainDialogWrapper = null;
  }
}
