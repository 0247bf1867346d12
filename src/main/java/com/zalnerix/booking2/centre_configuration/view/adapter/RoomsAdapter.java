/*
 * Shows rooms in a RecyclerView with single selection, in the same way as the centres list. A row
 * click stores the clicked adapter position in selectedPos, passes that Room to the listener, and
 * rebinds the old and new rows. Each holder shows itself selected and checked when its position
 * equals selectedPos. clearSelectedRoom sets the position to -1 so no row matches. A listener must
 * be set before rows are clicked.
 */
package com.zalnerix.booking2.centre_configuration.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;

import com.zalnerix.booking2.R;
import com.zalnerix.booking2.centre_configuration.domain.model.Room;
import com.zalnerix.booking2.commons.customfontview.CustomFontTextView;
import com.zalnerix.booking2.commons.view.adapter.BaseRecyclerViewAdapter;
import com.zalnerix.booking2.commons.view.adapter.BaseViewHolder;

public class RoomsAdapter extends BaseRecyclerViewAdapter<Room, RoomsAdapter.RoomsViewHolder> {

    /**
     * Selected row position, or -1 for none. It is static so the static nested RoomsViewHolder can
     * read it, and so every RoomsAdapter instance shares one value.
     */
    private static int selectedPos = -1;
    private OnItemClickListener onItemClickListener;

    public RoomsAdapter(Context context) {
        super(context);
    }

    @Override
    public RoomsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = getLayoutInflater()
            .inflate(R.layout.item_room, parent, false);
        final RoomsViewHolder roomViewHolder = new RoomsViewHolder(view);
        roomViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinds the row that was selected so it drops its check before the selection
                // moves.
                notifyItemChanged(selectedPos);
                // Becomes -1 if the holder has lost its position, for example mid-removal; the
                // listener is then not called.
                selectedPos = roomViewHolder.getAdapterPosition();
                if(selectedPos != -1){
                    onItemClickListener.onRoomItemClicked(getModelList().get(selectedPos));
                }
                // Rebinds the new row. Going from row 1 to row 3 redraws rows 1 and 3, and only
                // row 3 shows checked.
                notifyItemChanged(selectedPos);

            }
        });
        return roomViewHolder;
    }

    @Override
    public void onBindViewHolder(RoomsViewHolder holder, int position) {
        holder.bindTo(getModelList().get(position), position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a model list exists.
        return getModelList() != null ? getModelList().size() : 0;
    }

    static class RoomsViewHolder extends BaseViewHolder<Room> {

        @BindView(R.id.textview_itemroom_room_title)
        CustomFontTextView roomTitleTextView;
        @BindView(R.id.checkbox_itemroom)
        CheckBox roomCheckBox;

        RoomsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindTo(Room room, int position) {
            // Selection is computed from selectedPos on each bind and not stored in the holder, so
            // a recycled holder shows the state of the row it is bound to.
            itemView.setSelected(selectedPos == position);

            roomTitleTextView.setText(room.getName());
            roomCheckBox.setChecked(selectedPos == position);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onRoomItemClicked(Room room);
    }


    /**
     * Clears the selected room so that no item
     * is picked up as selected
     */
    public void clearSelectedRoom(){
        // Redraws the currently selected row before the reset so it unchecks when rebound.
        notifyItemChanged(selectedPos);
        //No item is selected
        selectedPos = -1;
        notifyItemChanged(selectedPos);
    }
}
