/*
 * Records which half of a two-part toggle is active and has no data payload, with view type 4. On
 * bind it marks exactly one of the holder's two buttons as activated.
 */
package com.sollevia.bouygues.btv.epg.adapter.item;

import android.support.v7.widget.RecyclerView;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.epg.adapter.viewholder.ListTypeToggleViewHolder;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;

import lombok.Getter;

public class ListTypeToggleItem extends EpgListItem {

    public static final int VIEW_TYPE = 4;

    @Getter
    private final boolean firstPartActive;

    public ListTypeToggleItem(boolean firstPartActive, int colSpan) {
        super(VIEW_TYPE, null, colSpan);
        this.firstPartActive = firstPartActive;
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, DateFormatter dateFormatter, EpgMediaResolver epgMediaResolver, ImageLoader imageLoader,
                     boolean isCurrentEntry) {
        ListTypeToggleViewHolder holder = (ListTypeToggleViewHolder) viewHolder;
        // Setting the second button to the negation keeps exactly one button activated, whatever
        // state a recycled holder had before.
        holder.getFirstPartButton().setActivated(firstPartActive);
        holder.getSecondPartButton().setActivated(!firstPartActive);
    }
}
