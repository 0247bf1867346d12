/*
 * Lists master key strings in a RecyclerView; each row has the text and a remove icon.
 * onCreateViewHolder wires the icon so a click looks up the row's current string and passes it to
 * the listener's delete callback. The adapter itself removes nothing from its list. A listener
 * must be set before any remove icon is clicked.
 */
package com.zalnerix.booking2.centre_configuration.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalnerix.booking2.R;
import com.zalnerix.booking2.commons.view.adapter.BaseRecyclerViewAdapter;
import com.zalnerix.booking2.commons.view.adapter.BaseViewHolder;

public class MasterKeyAdapter extends BaseRecyclerViewAdapter<String,
    MasterKeyAdapter.MasterKeyViewHolder> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MasterKeyAdapter(Context context) {
        super(context);
    }

    @Override
    public MasterKeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = getLayoutInflater()
            .inflate(R.layout.item_master_key, parent, false);
        final MasterKeyViewHolder masterKeyViewHolder = new MasterKeyViewHolder(view);
        // The handler is attached once per holder and reads the position only at click time, so a
        // recycled holder reports whichever row it currently shows.
        masterKeyViewHolder.removeImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = masterKeyViewHolder.getAdapterPosition();
                // -1 means the holder has no adapter position, for example during a removal
                // animation, and the click is then ignored.
                if (adapterPosition!=-1){
                    onItemClickListener.onDeleteMasterKeyClicked(getModelList()
                        .get(adapterPosition));
                }
            }
        });
        return masterKeyViewHolder;
    }

    @Override
    public void onBindViewHolder(MasterKeyViewHolder holder, int position) {
        holder.bindTo(getModelList().get(position), position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no model list is set.
        return getModelList() != null ? getModelList().size() : 0;
    }

    static class MasterKeyViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.textview_item_masterkey_masterkey_detail)
        TextView masterKeyTextView;
        @BindView(R.id.imageview_itemmasterkey_remove)
        ImageView removeImageview;

        public MasterKeyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindTo(String model, int position  ) {
            masterKeyTextView.setText(model);
        }
    }

    public interface OnItemClickListener {

        /**
         * Receives exactly the string shown in the clicked row.
         */
        void onDeleteMasterKeyClicked(String rfid);
    }
}
