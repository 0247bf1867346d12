package com.zalnerix.booking2.commons.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row holder whose @BindView fields are bound from the row view when it is created.
 */
public abstract class BaseViewHolder<Model> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindTo(Model model, int position);
}
