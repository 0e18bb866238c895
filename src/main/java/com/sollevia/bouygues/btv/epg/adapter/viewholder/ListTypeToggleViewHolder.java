/*
 * Row with two buttons that switch the evening list between its first and second part. Each tap is
 * passed straight to EpgTonightLightEventListner, which decides what to show. The holder keeps no
 * selection state; the getters expose the buttons and the listener to binding code.
 */
package com.sollevia.bouygues.btv.epg.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.adapter.EpgTonightLightEventListner;

public class ListTypeToggleViewHolder extends RecyclerView.ViewHolder {

    private final EpgTonightLightEventListner epgTonightLightEventListner;

    @BindView(R.id.first_evening_part_button)
    Button firstPartButton;
    @BindView(R.id.second_evening_part_button)
    Button secondPartButton;

    public Button getFirstPartButton() {
        return firstPartButton;
    }

    public Button getSecondPartButton() {
        return secondPartButton;
    }

    public EpgTonightLightEventListner getEpgTonightLightEventListner() {
        return epgTonightLightEventListner;
    }

    /**
     * The listener is stored before ButterKnife.bind installs the click handlers, and neither
     * click method checks it for null.
     */
    public ListTypeToggleViewHolder(View itemView, EpgTonightLightEventListner epgTonightLightEventListner) {
        super(itemView);
        this.epgTonightLightEventListner = epgTonightLightEventListner;
        ButterKnife.bind(this, itemView);
    }


    /**
     * Invoked only through the listener the binding sets on first_evening_part_button.
     */
    @OnClick(R.id.first_evening_part_button)
    public void firstPartClicked() {
        epgTonightLightEventListner.showFirstPart();
    }

    @OnClick(R.id.second_evening_part_button)
    public void secondPartClicked() {
        epgTonightLightEventListner.showSecondPart();
    }
}
