/*
 * Lists CastEpgEntryItem objects in a RecyclerView and leaves the drawing of each row to the item,
 * which gets the image loader, the click listener and its selected state. Selection follows the
 * channel number: selectItem stores the chosen programme and sets each item's state, and
 * onBindViewHolder works the state out again for every row it binds.
 */
package com.sollevia.bouygues.btv.cast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.cast.adapter.item.CastEpgEntryItem;
import com.sollevia.bouygues.btv.cast.adapter.viewholder.CastChannelViewHolder;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The cast mini controller's channel grid: one logo per programme on now; the programme cast on
 * the TV is highlighted, and a tap tells the listener.
 */
public class CastEpgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnEpgClicked {
        void onEpgClicked(EpgEntry epgEntry);
    }

    private final Context context;
    private final ImageLoader imageLoader;
    /**
     * Starts empty, so getItemCount is 0 until a list is set.
     */
    private List<CastEpgEntryItem> castEpgEntryItems = new ArrayList<>();
    private OnEpgClicked onEpgClicked;
    /**
     * Null means no row is highlighted.
     */
    private EpgEntry selectedEpgEntry;

    @Inject
    public CastEpgAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public void setOnEpgClicked(OnEpgClicked onEpgClicked) {
        this.onEpgClicked = onEpgClicked;
    }

    public void setCastEpgEntryItems(List<CastEpgEntryItem> castEpgEntryItems) {
        // The list is kept by reference and nothing is redrawn here; rows only change once the
        // adapter is notified.
        this.castEpgEntryItems = castEpgEntryItems;
    }

    /**
     * Highlights the item of this programme's channel and clears the others.
     */
    public void selectItem(EpgEntry epgEntry) {
        selectedEpgEntry = epgEntry;
        // Every item is visited, so at most the items of one channel number end up selected and
        // all the others are cleared.
        for (CastEpgEntryItem item : castEpgEntryItems) {
            if (isSelected(item)) {
                item.selectItem();
            } else {
                item.unselectItem();
            }
        }
    }

    /**
     * For example, with channel 12 selected, an item on channel 12 is selected and one on channel
     * 7 is not; an item without an entry is never selected.
     */
    private boolean isSelected(CastEpgEntryItem item) {
        return selectedEpgEntry != null && item.getEpgEntry() != null
                && item.getEpgEntry().getEpgChannelNumber() == selectedEpgEntry.getEpgChannelNumber();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so every row uses the same layout.
        return new CastChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.view_cast_channel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CastEpgEntryItem item = castEpgEntryItems.get(position);
        // The selected state is computed again at bind time, so a recycled row never keeps the
        // highlight of the item it showed before.
        item.bind(holder, imageLoader, onEpgClicked, isSelected(item));
    }

    @Override
    public int getItemCount() {
        return castEpgEntryItems.size();
    }
}
