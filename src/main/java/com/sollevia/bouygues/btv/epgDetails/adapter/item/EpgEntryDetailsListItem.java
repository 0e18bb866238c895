/*
 * List item for one programme entry that also forces a fixed row width. It reports view type 5 to
 * the base class. Its bind sets the root layout's width first, then lets BaseEpgEntryListItem fill
 * in the rest. The holder must be an EpgEntryViewHolder.
 */
package com.sollevia.bouygues.btv.epgDetails.adapter.item;

import android.support.v7.widget.RecyclerView;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.epg.adapter.item.BaseEpgEntryListItem;
import com.sollevia.bouygues.btv.epg.adapter.viewholder.EpgEntryViewHolder;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;

public class EpgEntryDetailsListItem extends BaseEpgEntryListItem {
    /**
     * Passed to the base class as this item's view type, so it must not clash with other item
     * types in the same adapter.
     */
    public static final int VIEW_TYPE = 5;

    private int itemWight;

    public EpgEntryDetailsListItem(EpgEntry epgEntry, int itemWidth) {
        super(epgEntry, VIEW_TYPE);
        this.itemWight = itemWidth;
    }

    @Override
    public void bind(RecyclerView.ViewHolder vh, DateFormatter dateFormatter, EpgMediaResolver epgMediaResolver, ImageLoader imageLoader,boolean selected) {
        EpgEntryViewHolder viewHolder = (EpgEntryViewHolder) vh;
        // The width is set before the base bind, so content bound by the superclass is laid out at
        // that width.
        viewHolder.getRootLayout().getLayoutParams().width = itemWight;
        super.bind(vh, dateFormatter, epgMediaResolver, imageLoader,selected);
    }

}
