/*
 * Base for the EPG list entries: each holds a final view type, a data payload and a column span,
 * all exposed through Lombok getters. Each subclass fills the view holder that matches its view
 * type in bind.
 */
package com.sollevia.bouygues.btv.epg.adapter.item;

import android.support.v7.widget.RecyclerView;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;

import java.io.Serializable;

import lombok.Getter;

public abstract class EpgListItem<T> implements Serializable {

    @Getter
    protected final int viewType;
    @Getter
    protected final T data;
    @Getter
    protected final int colSpan;

    protected EpgListItem(int viewType, T data, int colSpan) {
        this.viewType = viewType;
        this.data = data;
        this.colSpan = colSpan;
    }

    public abstract void bind(RecyclerView.ViewHolder viewHolder, DateFormatter dateFormatter, EpgMediaResolver epgMediaResolver,
                              ImageLoader imageLoader, boolean isCurrentEntry);
}
