/*
 * Holds one animation item's background image and remembers which AnimationElementData it shows,
 * so a tap on the whole item view can report that data to the click listener. The adapter is
 * expected to call setAnimationElementData while binding. The listener reads the field only at
 * click time, so it always gets the most recently set value.
 */
package com.sollevia.bouygues.btv.epg.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.animation.model.comon.AnimationElementData;
import com.sollevia.bouygues.btv.epg.adapter.AnimationClickListener;

public class AnimationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.background_image)
    ImageView backgroundImage;

    /**
     * Null until setAnimationElementData runs, so a click before then passes null to the listener.
     */
    AnimationElementData animationElementData;

    public ImageView getBackgroundImage() {
        return backgroundImage;
    }

    public void setAnimationElementData(AnimationElementData animationElementData) {
        this.animationElementData = animationElementData;
    }

    public AnimationElementData getAnimationElementData() {
        return animationElementData;
    }

    public AnimationViewHolder(View itemView, AnimationClickListener animationClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // With a null listener no click handler is installed, and taps on the item do nothing.
        if (animationClickListener != null) {
            itemView.setOnClickListener(view -> animationClickListener.animationClicked(animationElementData));
        }
    }
}
