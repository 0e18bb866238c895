/*
 * RecyclerView adapter for a cast list. The constructor wraps each Actor in a CastingListItem, and
 * every item gets the same width. There is a single view type: each holder is a CastingViewHolder
 * inflated from one layout. Binding is handed to the item at that position, together with the
 * media resolver and image loader.
 */
package com.sollevia.bouygues.btv.epgDetails.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.epg.model.local.Actor;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epgDetails.adapter.item.CastingListItem;
import com.sollevia.bouygues.btv.epgDetails.adapter.viewholder.CastingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CastingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Filled only in the constructor; the adapter never adds or removes items after that, so the
     * count stays fixed.
     */
    protected final List<CastingListItem> items = new ArrayList<>();
    protected final LayoutInflater layoutInflater;
    protected final EpgMediaResolver epgMediaResolver;
    protected final ImageLoader imageLoader;

    /**
     * A null actor list throws a NullPointerException in the loop; an empty list gives an adapter
     * with zero rows.
     */
    public CastingAdapter(Context context, List<Actor> actotList, EpgMediaResolver epgMediaResolver, ImageLoader imageLoader, int itemWidth) {
        for (Actor actorData : actotList) {
            items.add(new CastingListItem(actorData,itemWidth));
        }

        layoutInflater = LayoutInflater.from(context);
        this.epgMediaResolver = epgMediaResolver;
        this.imageLoader = imageLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The third argument is false because RecyclerView attaches the view itself, and the
        // parent is still used to build the layout params.
        View view = layoutInflater.inflate(R.layout.details_casting_item, parent, false);
        return new CastingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position comes from RecyclerView and lies within 0 to getItemCount() - 1.
        items.get(position).bind(holder, epgMediaResolver, imageLoader);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
