/*
 * Holds one cast channel row's logo image and its container view, which also takes clicks and the
 * selection colour. ButterKnife fills both from the row view when the holder is constructed.
 */
package com.sollevia.bouygues.btv.cast.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.bouygues.btv.R;

public class CastChannelViewHolder extends RecyclerView.ViewHolder {

   @BindView(R.id.cast_epg_image)
    ImageView castChannelImage;

    @BindView(R.id.cast_epg_container)
    View background;

    public ImageView getCastChannelImage() {
        return castChannelImage;
    }

    public View getBackground() {
        return background;
    }


    public CastChannelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
