/*
 * A list entry with view type 2, no data and a caller-chosen column span. Its bind leaves the
 * holder untouched.
 */
package com.sollevia.bouygues.btv.epg.adapter.item;

import android.support.v7.widget.RecyclerView;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;

public class FilterItem extends EpgListItem {

    public static final int VIEW_TYPE = 2;

    public FilterItem(int colSpan) {
        super(VIEW_TYPE, null, colSpan);
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, DateFormatter dateFormatter, EpgMediaResolver epgMediaResolver, ImageLoader imageLoader,
                         boolean isCurrentEntry) {
    }
}
