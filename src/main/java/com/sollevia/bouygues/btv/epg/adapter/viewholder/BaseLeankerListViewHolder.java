/*
 * Plain holder for a list item that shows a background image and a title. ButterKnife.bind looks
 * the views up once in the constructor, and the adapter then fills them through the getters on
 * every rebind.
 */
package com.sollevia.bouygues.btv.epg.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.bouygues.btv.R;

public class BaseLeankerListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.background_image)
    ImageView backgroundImage;
    @BindView(R.id.channel_title_text)
    TextView tittleText;
    /**
     * Filled by the binding but given no getter, so only code in this package can reach it.
     */
    @BindView(R.id.channel_item_relative_layout)
    RelativeLayout rootLayout;

    public ImageView getBackgroundImage() {
        return backgroundImage;
    }

    public TextView getTittleText() {
        return tittleText;
    }

    public BaseLeankerListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
