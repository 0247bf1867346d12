/*
 * Check box whose typeface comes from CustomFontUtils in every constructor, so it is applied
 * whether the view is created in code or inflated from XML.
 */
package com.zalnerix.booking2.commons.customfontview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context) {
        super(context);
        // With null attrs no fontSource attribute is read from XML.
        CustomFontUtils.applyCustomFont(this, context, null);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontUtils.applyCustomFont(this, context, attrs);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CustomFontUtils.applyCustomFont(this, context, attrs);
    }
}
