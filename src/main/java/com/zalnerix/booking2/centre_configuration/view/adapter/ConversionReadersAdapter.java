/*
 * Supplies item views to an Android ArrayAdapter, such as one behind a spinner, from a list of
 * ConversionReaders. It inflates the layout resource given to the constructor. The closed view and
 * the dropdown rows both go through createItemView, so they share that layout.
 */
package com.zalnerix.booking2.centre_configuration.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zalnerix.booking2.centre_configuration.domain.model.ConversionReaders;

import java.util.List;

public class ConversionReadersAdapter extends ArrayAdapter<String> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final int mResource;
    private final List<ConversionReaders> items;

    /**
     * The list goes to ArrayAdapter, which uses it for the item count, and is also kept in items
     * for position lookups; 0 is passed as the text view id.
     */
    public ConversionReadersAdapter(Context context, int resource, List items) {
        super(context, resource, 0, items);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent){
        // Inflates a new view on each call instead of reusing convertView; parent only supplies
        // layout parameters because attachToRoot is false.
        final View view = mInflater.inflate(mResource, parent, false);

        ConversionReaders item = items.get(position);

        return view;
    }

}
