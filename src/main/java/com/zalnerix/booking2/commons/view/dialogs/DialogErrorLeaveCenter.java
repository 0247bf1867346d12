/*
 * Error popup for leaving the centre, with its own layout, showing a title passed in its
 * arguments. It closes on a tap inside, a touch outside, or by itself 4000 ms after show. Both
 * show overrides post the auto-close runnable, and onDismiss removes it, so a dismissed dialog
 * leaves no pending timer. onStart sizes the window to half the screen width and three quarters of
 * its height.
 */
package com.zalnerix.booking2.commons.view.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnerix.booking2.R;

public class DialogErrorLeaveCenter extends DialogFragment {

  final Handler handler = new Handler();

  public static final String DIALOG_TITLE = "dialog_title";

  @BindView(R.id.textview_dialogerror_error_type)
  TextView errorTypeTextView;

  @BindView(R.id.linearlayout_dialogerror_main_wrapper)
  LinearLayout mainDialogWrapper;

  final Runnable runnable = new Runnable() {
    @Override
    public void run() {
      // The isShowing check skips dismissing a dialog that is already hidden when the delay ends.
      if (getDialog().isShowing()) dismiss();
    }
  };

  public static DialogErrorLeaveCenter newInstance(String dialogTitle) {
    DialogErrorLeaveCenter dialogError = new DialogErrorLeaveCenter();

    Bundle args = new Bundle();
    args.putString(DIALOG_TITLE, dialogTitle);
    dialogError.setArguments(args);
    return dialogError;
  }

  @Override
  public void onStart() {
    super.onStart();
    // getDialog is null when the fragment is not shown as a dialog, so sizing is skipped.
    if (getDialog() == null) return;

    setSize();
  }

  private void setSize() {
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    Point size = new Point();

    display.getSize(size);

    int width = size.x;
    int height = size.y;

    // Multiplying before dividing keeps integer precision; for example, a 1920x1080 screen gives a
    // 960 by 810 dialog.
    int dialogWidth = 50 * width / 100;
    int dialogHeight = 75 * height / 100;

    if (null != getDialog().getWindow()) {
      getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_error_leave_center, container, false);

    ButterKnife.bind(this, rootView);

    // Arguments are absent when the fragment is built without newInstance, and then the title view
    // keeps the text from the layout.
    Bundle args = getArguments();
    if (args != null) {
      String dialogTitle = args.getString(DIALOG_TITLE);
      errorTypeTextView.setText(dialogTitle);
    }

    setOnDissmissOnTocuchInside();
    return rootView;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCanceledOnTouchOutside(true);

    return dialog;
  }

  private void setOnDissmissOnTocuchInside() {
    mainDialogWrapper.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DialogErrorLeaveCenter.this.dismiss();
      }
    });
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
    // The longer 4000 ms delay gives this message more time on screen than the generic error
    // popup's 1500 ms.
    handler.postDelayed(runnable, 4000);
  }

  @Override
  public int show(FragmentTransaction transaction, String tag) {
    handler.postDelayed(runnable, 4000);
    return super.show(transaction, tag);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Removing the callback stops a pending auto-close from running against a dialog that has
    // already closed.
    handler.removeCallbacks(runnable);
  }

  @Override public int getTheme() {
    return R.style.CustomDialogTheme;
  }
}
