/*
 * Reads the fontSource attribute from a view's XML attributes and matches it against two font
 * names held in string resources. A match loads the matching asset font through FontCache, and the
 * result is set as the view's typeface. The typed array is recycled once the values are read.
 */
package com.zalnerix.booking2.commons.customfontview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalnerix.booking2.R;

public class CustomFontUtils {

    private static final String FONT_TRADEGOTHIC = "tradegothicltstd_bdcn20.otf";
    private static final String FONT_HELVETICA = "HelveticaNeue.ttf";
    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";


    public static void applyCustomFont(TextView tv, Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String fontSource = ta.getString(R.styleable.CustomFontTextView_fontSource);
        ta.getBoolean(R.styleable.CustomFontTextView_fillCaps, false);
        // android:textStyle is read as a raw int, defaulting to NORMAL when attrs is null or the
        // attribute is absent.
        int textStyle = attrs != null
                ? attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL)
                : Typeface.NORMAL;
        Typeface customFont = selectTypeface(ctx, fontSource, textStyle);
        // The typeface is null when fontSource is absent, matches neither name, or the asset fails
        // to load.
        tv.setTypeface(customFont);
        ta.recycle();
    }


    private static Typeface selectTypeface(Context context, String fontSource, int textStyle) {
        if (fontSource == null) {
            return null;
        }
        // The comparison uses string resources, so the attribute value must equal the resource
        // text exactly.
        if (fontSource.contentEquals(context.getString(R.string.font_name_helvetica_neue))) {
            return FontCache.getTypeface(FONT_HELVETICA, context);
        } else if (fontSource.contentEquals(context.getString(R.string.font_name_trade_gothic_font))) {
            // Every style branch returns the same font file, so textStyle does not change which
            // face is loaded.
            switch (textStyle) {
                case Typeface.BOLD:
                    return FontCache.getTypeface(FONT_TRADEGOTHIC, context);
                case Typeface.NORMAL:
                    return FontCache.getTypeface(FONT_TRADEGOTHIC, context);
                case Typeface.BOLD_ITALIC:
                    return FontCache.getTypeface(FONT_TRADEGOTHIC, context);
                case Typeface.ITALIC:
                    return FontCache.getTypeface(FONT_TRADEGOTHIC, context);
                default:
                    return FontCache.getTypeface(FONT_TRADEGOTHIC, context);
            }
        } else {
            return null;
        }
    }

}
