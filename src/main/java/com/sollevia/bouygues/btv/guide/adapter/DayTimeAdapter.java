/*
 * A RecyclerView adapter over a fixed list of DayTime values with one remembered selection. A tap
 * stores the tapped value as the selection, redraws every row so only that row shows as selected,
 * and then tells the listener.
 */
package com.sollevia.bouygues.btv.guide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.guide.model.DayTime;

import java.util.List;

/**
 * The parts of the day to pick from in the date picker; the picked one is shown selected.
 */
public class DayTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<DayTime> dayTimes;
    private final DayTimeClickListener dayTimeClickListener;
    /**
     * Null means no row shows as selected.
     */
    private DayTime selectedDayTime;

    public DayTimeAdapter(List<DayTime> dayTimes, DayTimeClickListener dayTimeClickListener) {
        this.dayTimes = dayTimes;
        this.dayTimeClickListener = dayTimeClickListener;
    }

    public void setSelectedDayTime(DayTime selectedDayTime) {
        this.selectedDayTime = selectedDayTime;
        // A full refresh is used because the previously selected row is not tracked, and it has to
        // be redrawn unselected.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the row
        // needs no fields of its own.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_guide_day_time_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayTime dayTime = dayTimes.get(position);
        TextView text = holder.itemView.findViewById(R.id.day_time_text);
        text.setText(dayTime.getNameResId());
        // Compared by reference, so the selection must be the very object held in the list; an
        // equal but distinct DayTime stays unselected.
        text.setSelected(dayTime == selectedDayTime);
        // Rebound on every bind so a recycled row reports the value now at its position.
        holder.itemView.setOnClickListener(view -> {
            setSelectedDayTime(dayTime);
            dayTimeClickListener.dayTimeSelected(dayTime);
        });
    }

    @Override
    public int getItemCount() {
        return dayTimes.size();
    }

    public interface DayTimeClickListener {
        void dayTimeSelected(DayTime dayTime);
    }
}
