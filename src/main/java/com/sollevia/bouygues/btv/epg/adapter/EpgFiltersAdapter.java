/*
 * RecyclerView adapter for a single-choice list of filter genres. The selection is stored as a
 * genre name, not a position, so a row is checked when its name equals selectedName. A tap stores
 * the new name, rebinds every row through notifyDataSetChanged, then reports the filter to the
 * listener.
 */
package com.sollevia.bouygues.btv.epg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.model.FilterDataResponse;
import com.sollevia.bouygues.btv.epg.fragment.EpgFiltersClickListener;

import java.util.List;

/**
 * The single-choice list of the filters screen; the picked row is checked and reported.
 */
public class EpgFiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater layoutInflater;
    private final List<FilterDataResponse> filters;
    private final EpgFiltersClickListener epgFiltersClickListener;
    /**
     * Null when nothing is picked; rows sharing a genre name are checked together.
     */
    private String selectedName;

    public EpgFiltersAdapter(Context context, List<FilterDataResponse> filters, EpgFiltersClickListener epgFiltersClickListener,
                             FilterDataResponse selected) {
        this.layoutInflater = LayoutInflater.from(context);
        this.filters = filters;
        this.epgFiltersClickListener = epgFiltersClickListener;
        this.selectedName = selected == null ? null : selected.getGenreName();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.view_epg_filters_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterDataResponse filter = filters.get(position);
        CheckedTextView text = (CheckedTextView) holder.itemView;
        text.setText(filter.getGenreName());
        // Each row's genre name must be non-null here; a null selectedName simply leaves every row
        // unchecked.
        text.setChecked(filter.getGenreName().equals(selectedName));
        text.setOnClickListener(view -> {
            selectedName = filter.getGenreName();
            // The full rebind is what unchecks the previously picked row.
            notifyDataSetChanged();
            epgFiltersClickListener.filterSelected(filter);
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }
}
