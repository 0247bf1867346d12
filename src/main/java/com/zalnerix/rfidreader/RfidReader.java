package com.zalnerix.rfidreader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field a card reader types into. The kiosks' readers are USB keyboard wedges: a card read
 * arrives as the card number's keys followed by Enter, sent to the focused view. While enabled,
 * this field keeps the focus, collects those characters and, on Enter, hands the number to the
 * listener and clears itself. While disabled it takes no keys.
 */
public class RfidReader extends AppCompatEditText {

    private RFIDreaderListener listener;
    private boolean readerEnabled = true;

    public RfidReader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // The reader is not typed by hand, so focusing it never brings up the soft keyboard.
        setShowSoftInputOnFocus(false);
    }

    public void setReaderListener(RFIDreaderListener listener) {
        this.listener = listener;
    }

    public void enableReader(RFIDreaderListener listener) {
        setReaderListener(listener);
        readerEnabled = true;
        prepareFocus();
    }

    public void disableCardReader() {
        readerEnabled = false;
        setText("");
        clearFocus();
    }

    /**
     * Takes the focus, so the reader's keys come here, and hides any soft keyboard left open.
     */
    public void prepareFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!readerEnabled) {
            return false;
        }
        if (isEnter(keyCode)) {
            finishReading();
            return true;
        }
        int character = event.getUnicodeChar();
        if (character != 0) {
            append(String.valueOf((char) character));
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key releases carry nothing for the reader; they are swallowed while it reads.
        return readerEnabled;
    }

    private void finishReading() {
        String number = getText() != null ? getText().toString().trim() : "";
        setText("");
        if (listener != null) {
            listener.onFinishReading(number);
        }
    }

    private static boolean isEnter(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }
}
