/*
 * Shows a list of centres in a RecyclerView and lets the user pick one at a time. A row click
 * records its adapter position in selectedPos, hands that centre to the registered listener and
 * rebinds the old and new rows. Each holder then marks itself selected and checked by comparing
 * its own position with selectedPos. clearSelectedCentre resets the position to -1 so no row
 * matches. setOnItemClickListener must be called before any row is clicked, since the click
 * handler calls the listener directly.
 */
package com.zalnerix.booking2.centre_configuration.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.zalnerix.booking2.R;
import com.zalnerix.booking2.api.dto.centres.CenterDtoV2;
import com.zalnerix.booking2.commons.view.adapter.BaseRecyclerViewAdapter;
import com.zalnerix.booking2.commons.view.adapter.BaseViewHolder;

public class CentresAdapter extends BaseRecyclerViewAdapter<CenterDtoV2, CentresAdapter.CentresViewHolder> {

    /**
     * Position of the selected row, or -1 for none. It is static so the static nested view holder
     * can read it in bindTo, which also means every CentresAdapter instance shares one value.
     */
    private static int selectedPos = -1;
    private OnItemClickListener onItemClickListener;

    public CentresAdapter(Context context) {
        super(context);
    }

    @Override
    public CentresViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final CentresViewHolder centresViewHolder = createViewHolder(parent);
        centresViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinds the previously selected row first so its checkbox clears before the
                // selection moves.
                notifyItemChanged(selectedPos);
                selectedPos = centresViewHolder.getAdapterPosition();
                // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) while the holder has no
                // position, for example during a removal; the listener is then skipped.
                if(selectedPos != -1){
                    onItemClickListener.onCentreItemClicked(getModelList().get(selectedPos));
                }
                // Rebinds the newly selected row. Moving from row 2 to row 5 rebinds rows 2 and 5,
                // so only row 5 ends up checked.
                notifyItemChanged(selectedPos);
            }
        });
        return centresViewHolder;
    }

    private CentresViewHolder createViewHolder(ViewGroup parent) {
        View itemView = getLayoutInflater()
                .inflate(R.layout.item_centre, parent, false);
        return new CentresViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CentresViewHolder holder, int position) {
        holder.bindTo(getModelList().get(position), position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a model list is set, so the list can be shown before data arrives.
        return getModelList() != null ? getModelList().size() : 0;
    }

    static class CentresViewHolder extends BaseViewHolder<CenterDtoV2> {

        @BindView(R.id.textview_itemcentre_centre_title)
        TextView centreTitleTextView;
        @BindView(R.id.checkbox_itemcentre)
        CheckBox roomCheckBox;

        CentresViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindTo(CenterDtoV2 centre, int position) {
            // Selected state and checkbox are both derived from selectedPos on every bind, never
            // read back from the views, so rebinding after each click keeps them in step.
            itemView.setSelected(selectedPos == position);
            centreTitleTextView.setText(centre.getName());
            roomCheckBox.setChecked(selectedPos == position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onCentreItemClicked(CenterDtoV2 centre);
    }

    /**
     * Clears the selected centre so that no item
     * is picked up as selected
     */
    public void clearSelectedCentre(){
        // Rebinds the row that is currently selected so it shows unchecked once the position is
        // reset.
        notifyItemChanged(selectedPos);
        //No item is selected
        selectedPos = -1;
        notifyItemChanged(selectedPos);
    }
}
