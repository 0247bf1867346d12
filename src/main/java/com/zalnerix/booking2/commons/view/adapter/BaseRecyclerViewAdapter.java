/*
 * Base for list adapters: it holds the current model list and a layout inflater taken from the
 * context for subclasses that build view holders.
 */
package com.zalnerix.booking2.commons.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<Model, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {

  protected static final int NO_POSITION = -1;

  /**
   * Starts as an empty immutable list, so reads before the first update see no items;
   * updateModelList stores the caller's list as given and does not notify the adapter.
   */
  private List<Model> modelList = Collections.emptyList();
  private final LayoutInflater layoutInflater;

  public BaseRecyclerViewAdapter(Context context) {
    this.layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public void updateModelList(List<Model> modelList) {
    this.modelList = modelList;
  }

  public LayoutInflater getLayoutInflater() {
    return layoutInflater;
  }

  public List<Model> getModelList() {
    return modelList;
  }
}
