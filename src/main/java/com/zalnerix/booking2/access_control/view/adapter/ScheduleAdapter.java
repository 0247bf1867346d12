/*
 * Shows a list of Schedule items in a RecyclerView, one row per item. Each row is inflated from
 * item_schedule, its holder binds its views through ButterKnife, and bindTo writes the activity
 * name and schedule text into them. The list starts empty and updateActivitiesCollection replaces
 * it as a whole. getItemCount and onBindViewHolder both read whichever list is current.
 */
package com.zalnerix.booking2.access_control.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnerix.booking2.R;
import com.zalnerix.booking2.access_control.domain.model.Schedule;

import java.util.Collections;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {

    private List<Schedule> scheduleList;
    private final LayoutInflater layoutInflater;

    public ScheduleAdapter(Context context) {
        this.scheduleList = Collections.emptyList();
        // The inflater is taken from the given context once, and the adapter keeps the inflater
        // rather than the context.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving the attaching to the RecyclerView itself.
        View view = layoutInflater.inflate(R.layout.item_schedule, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder holder, int position) {
        Schedule schedule = scheduleList.get(position);
        holder.bindTo(schedule);
    }

    @Override
    public int getItemCount() {
        // A null list handed to updateActivitiesCollection shows no rows instead of failing.
        return (scheduleList != null) ? scheduleList.size() : 0;
    }

    public void updateActivitiesCollection(List<Schedule> scheduleList) {
        // The caller's list is kept by reference, not copied.
        this.scheduleList = scheduleList;
    }

    static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_itemschedule_activity_name)
        TextView activityNameTextView;
        @BindView(R.id.textview_itemschedule_schedule)
        TextView scheduleTextview;
        @BindView(R.id.relativelayout_itemschedule_container)
        RelativeLayout mainContainterRelativeLayout;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindTo(Schedule schedule) {
            activityNameTextView.setText(schedule.getNameActivity());
            scheduleTextview.setText(schedule.getSchedule());
        }
    }
}
