/*
 * Lays out children so that itemsPerPage of them fill the RecyclerView along its orientation.
 * Every layout params object it creates gets a size equal to the current width (horizontal) or
 * height (vertical) divided by itemsPerPage. Params it rejects are recreated the same way.
 */
package com.zalnerix.booking2.access_control.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScheduleLinearLayoutManager extends LinearLayoutManager {

    private int itemsPerPage;

    public ScheduleLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int itemsPerPage) {
        super(context, orientation, reverseLayout);
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Returning false for params of another width makes RecyclerView rebuild them through
        // generateLayoutParams, which applies the computed size.
        return super.checkLayoutParams(lp) && lp.width == getItemSize();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams defaultLayoutParams = super.generateDefaultLayoutParams();
        return setProperItemSize(defaultLayoutParams);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams layoutParams = super.generateLayoutParams(lp);
        return setProperItemSize(layoutParams);
    }

    private RecyclerView.LayoutParams setProperItemSize(RecyclerView.LayoutParams params) {
        int itemSize = getItemSize();
        if (getOrientation() == HORIZONTAL) {
            params.width = itemSize;
        } else {
            params.height = itemSize;
        }
        return params;
    }

    private int getItemSize() {
        int itemSize = getOrientation() == HORIZONTAL ? getWidth() : getHeight();
        // Example: a width of 1000 with three items per page gives 333.33, which rounds to 333.
        return Math.round(itemSize / (float) itemsPerPage);
    }

}
