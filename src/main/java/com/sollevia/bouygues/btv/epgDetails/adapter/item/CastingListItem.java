/*
 * Holds one cast member and a fixed item width, and writes them into a CastingViewHolder. bind
 * shows the full name, shows the role if one is set or the function otherwise, and sets the row
 * width. The holder passed in must be a CastingViewHolder, or the cast fails.
 */
package com.sollevia.bouygues.btv.epgDetails.adapter.item;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.epg.model.local.Actor;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epgDetails.adapter.viewholder.CastingViewHolder;

public class CastingListItem {
    Actor actor;
    int itemWight;

    public CastingListItem(Actor data,int itemWight) {
        this.actor = data;
        this.itemWight = itemWight;
    }

    public void bind(RecyclerView.ViewHolder vh, EpgMediaResolver epgMediaResolver, ImageLoader imageLoader) {
        CastingViewHolder viewHolder = (CastingViewHolder) vh;
        // String concatenation turns a null name part into the text "null", for example "null
        // Smith".
        viewHolder.getCharacterName().setText(this.actor.getFirstName()+" "+this.actor.getLastName());
        // An empty or null role falls back to the function, so every row shows one of the two.
        if (!TextUtils.isEmpty(this.actor.getRole())) {
            viewHolder.getCharacterRole().setText(this.actor.getRole());

        }else {
            viewHolder.getCharacterRole().setText(this.actor.getFunction());

        }
        // Sets the width on the existing layout params; the holder was inflated with a parent, so
        // the params are present.
        viewHolder.getRootView().getLayoutParams().width = itemWight;
    }
}
