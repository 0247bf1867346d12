/*
 * Draws a filled circle with a ring of a separate color behind the text. The circle's diameter is
 * the larger of the view's width and height. Colors are given as color strings and the ring width
 * in dp.
 */
package com.zalnerix.booking2.commons.customfontview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CircularTextView extends AppCompatTextView {

    /**
     * Both color fields default to 0, which is transparent.
     */
    int solidColor;
    int strokeColor;
    private float strokeWidth;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void draw(Canvas canvas) {
        Paint solidPaint = new Paint();
        solidPaint.setColor(solidColor);
        solidPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Paint strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        int h = this.getHeight();
        int w = this.getWidth();
        // Example: a view 40 wide and 60 high gives diameter 60 and radius 30, and both circles
        // are centered at (30, 30).
        int diameter = ((h > w) ? h : w);
        int radius = diameter / 2;
        this.setHeight(diameter);
        this.setWidth(diameter);
        canvas.drawCircle(radius, radius, radius, strokePaint);
        // The inner circle is smaller than the outer one by strokeWidth, so a ring of that width
        // stays visible in strokeColor.
        canvas.drawCircle(radius, radius, radius - strokeWidth, solidPaint);
        // The parent draws after the circles so the text appears on top of them.
        super.draw(canvas);
    }


    public void setStrokeWidth(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // dp is converted to pixels, e.g. 2 dp at density 1.5 gives 3 px. The new width shows on
        // the next draw.
        strokeWidth = (dp * scale);
    }


    public void setStrokeColor(String color) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        strokeColor = Color.parseColor(color);
    }


    public void setSolidColor(String color) {
        solidColor = Color.parseColor(color);
    }

}
