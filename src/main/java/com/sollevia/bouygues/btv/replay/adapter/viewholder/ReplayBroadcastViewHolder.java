/*
 * Caches the background image, title and replay count views of one broadcast list item so a
 * RecyclerView adapter can set them each time the row is rebound.
 */
package com.sollevia.bouygues.btv.replay.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.bouygues.btv.R;

public class ReplayBroadcastViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.background_image_view)
    public ImageView backgroundImageView;

    @BindView(R.id.title_text)
    public TextView titleText;

    @BindView(R.id.replay_count_text)
    public TextView replaysCountText;

    private final View itemView;

    public ReplayBroadcastViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;

        // Resolves each @BindView field inside itemView, so the fields are usable as soon as the
        // constructor returns.
        ButterKnife.bind(this, itemView);
    }
}
