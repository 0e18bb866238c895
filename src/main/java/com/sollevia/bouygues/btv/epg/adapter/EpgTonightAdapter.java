/*
 * Tonight variant of the EPG entry adapter. It adds a list-type toggle row whose holder talks to a
 * listener that can also switch between two parts. It turns off highlighting and the click-driven
 * refresh. It reorders animation tiles by swapping each with the row before it on alternating
 * positions. Every other view type falls through to the base adapter.
 */
package com.sollevia.bouygues.btv.epg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.epg.adapter.item.AnimationItem;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.adapter.item.ListTypeToggleItem;
import com.sollevia.bouygues.btv.epg.adapter.viewholder.ListTypeToggleViewHolder;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.Collections;
import java.util.List;

public class EpgTonightAdapter extends EpgEntryAdapter {

    /**
     * Kept separately as the narrower type, so the toggle holder can call showFirstPart and
     * showSecondPart.
     */
    private final EpgTonightLightEventListner epgListEventListener;
    /**
     * Parity flag for isCurrentPositionSmall; it has no initializer, so it is false when sorting
     * runs from the base constructor.
     */
    private boolean lastSwapWasPaired;

    public EpgTonightAdapter(Context context, List<EpgListItem> items, DateFormatter dateFormatter, EpgMediaResolver epgMediaResolver,
                             ImageLoader imageLoader, EpgTonightLightEventListner epgListEventListener, AnimationClickListener animationClickListener,
                             EpgPreferences epgPreferences, ThemeModesUtils themeModesUtils) {
        super(context, items, dateFormatter, epgMediaResolver, imageLoader, epgListEventListener, animationClickListener,
                epgPreferences, themeModesUtils);
        this.epgListEventListener = epgListEventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == ListTypeToggleItem.VIEW_TYPE) {
            viewHolder = new ListTypeToggleViewHolder(
                    layoutInflater.inflate(R.layout.view_epg_item_list_type_toggle_item, parent, false),
                    epgListEventListener);
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    protected boolean isSelectable() {
        // Every row binds unpicked, so neither the picked position nor the stored channel number
        // is consulted.
        return false;
    }

    /**
     * Clicks still reach the outer listener through the base wrapper, but nothing is recorded and
     * no refresh follows.
     */
    @Override
    protected void itemClicked(int position) {
        //don't do anything
    }

    private boolean isCurrentPositionSmall(int current) {
        // After a swap, even positions count as small; otherwise odd ones do. For example, with no
        // swap yet, position 3 is small.
        if (lastSwapWasPaired) {
            return current % 2 == 0;
        } else {
            return current % 2 != 0;
        }
    }

    @Override
    protected void sortItemsToCorrectOrder() {
        // An animation that follows an entry-like row moves up one place when its position counts
        // as small. Example: toggle, entry, entry, animation: at 3 with no swap yet, 3 is odd, so
        // the animation swaps to 2 and the flag turns on.
        for (int i = 0; i < items.size(); i++) {
            if (i > 0
                    && items.get(i).getViewType() == AnimationItem.ANIMATION_VIEW_TYPE
                    && items.get(i - 1).getViewType() != AnimationItem.ANIMATION_VIEW_TYPE
                    && items.get(i - 1).getViewType() != ListTypeToggleItem.VIEW_TYPE) {
                if (isCurrentPositionSmall(i)) {
                    lastSwapWasPaired = true;
                    Collections.swap(items, i, i - 1);
                    // Together with the loop step, this skips position i + 1, the row right after
                    // the entry that was moved down.
                    i++;
                } else {
                    lastSwapWasPaired = false;
                }
            }
        }
    }
}
