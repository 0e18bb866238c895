/*
 * Holds one programme-guide row: background, channel logo, title, time, progress view and info
 * background, plus the EpgEntry currently shown. The adapter fills the views through the getters
 * and calls setEpgEntry while binding. A tap on the row forwards that entry and the holder's
 * current adapter position to the EpgListEventListener. The listener is kept so binding code can
 * reach it through getEpgListEventListener.
 */
package com.sollevia.bouygues.btv.epg.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.adapter.EpgListEventListener;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.view.EpgEventProgressView;

public class EpgEntryViewHolder extends RecyclerView.ViewHolder {

    private final EpgListEventListener epgListEventListener;

    @BindView(R.id.background_image)
    ImageView backgroundImage;
    @BindView(R.id.channel_logo_image)
    ImageView channelLogoImage;
    @BindView(R.id.event_title_text)
    TextView eventTittleText;
    @BindView(R.id.event_time_text)
    TextView eventTimeText;
    @BindView(R.id.event_progeress_view)
    EpgEventProgressView epgEventProgressView;
    @BindView(R.id.epg_item_relative_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.event_info_background)
    ViewGroup eventInfoBackground;

    /**
     * Read by the click handler at tap time, so it must be updated on each rebind or a recycled
     * row reports the previous entry.
     */
    private EpgEntry epgEntry;

    public EpgListEventListener getEpgListEventListener() {
        return epgListEventListener;
    }

    public ImageView getBackgroundImage() {
        return backgroundImage;
    }

    public ImageView getChannelLogoImage() {
        return channelLogoImage;
    }

    public TextView getEventTittleText() {
        return eventTittleText;
    }

    public TextView getEventTimeText() {
        return eventTimeText;
    }

    public EpgEventProgressView getEpgEventProgressView() {
        return epgEventProgressView;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public ViewGroup getEventInfoBackground() {
        return eventInfoBackground;
    }

    public EpgEntry getEpgEntry() {
        return epgEntry;
    }

    public void setEpgEntry(EpgEntry epgEntry) {
        this.epgEntry = epgEntry;
    }

    /**
     * epgListEventListener must be non-null: the click lambda calls it without a check, so a null
     * listener throws NullPointerException on the first tap.
     */
    public EpgEntryViewHolder(View itemView, EpgListEventListener epgListEventListener) {
        super(itemView);
        this.epgListEventListener = epgListEventListener;
        ButterKnife.bind(this, itemView);
        // getAdapterPosition is evaluated at click time. RecyclerView returns NO_POSITION (-1) if
        // the item was removed or a layout is pending.
        itemView.setOnClickListener(view -> epgListEventListener.itemClicked(epgEntry, getAdapterPosition()));
    }

}
