/*
 * Caches the background image and title views of one bonus list item so a RecyclerView adapter can
 * fill them each time the row is bound.
 */
package com.sollevia.bouygues.btv.replay.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.bouygues.btv.R;

public class ReplayBonusViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.background_image_view)
    public ImageView backgroundImageView;

    @BindView(R.id.title_text)
    public TextView titleText;

    private final View itemView;

    public ReplayBonusViewHolder(View itemView) {
        super(itemView);

        this.itemView = itemView;

        // Fills the annotated fields from itemView; they stay null until this call.
        ButterKnife.bind(this, itemView);
    }
}
