/*
 * Wraps an AnimationElementData as a list entry with view type 6 that spans two columns. On bind
 * it hands the data to an AnimationViewHolder and loads the data's image, center-cropped, into the
 * holder's background image.
 */
package com.sollevia.bouygues.btv.epg.adapter.item;

import android.support.v7.widget.RecyclerView;

import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.epg.adapter.viewholder.AnimationViewHolder;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;

import java.io.Serializable;

public class AnimationItem extends EpgListItem<AnimationElementData> implements Serializable {

    public static final int ANIMATION_VIEW_TYPE = 6;
    public static final int ANIMATION_COL_SPAN = 2;

    public AnimationItem(AnimationElementData animation) {
        super(ANIMATION_VIEW_TYPE, animation, ANIMATION_COL_SPAN);
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, DateFormatter dateFormatter, EpgMediaResolver epgMediaResolver, ImageLoader imageLoader,
                     boolean isCurrentAnimation) {
        // The holder must be the AnimationViewHolder built for view type 6, because any other
        // holder makes this cast throw ClassCastException.
        AnimationViewHolder holder = (AnimationViewHolder) viewHolder;
        holder.setAnimationElementData(data);
        imageLoader.loadCenterCropImage(data.getImg(), holder.getBackgroundImage());
    }

}
