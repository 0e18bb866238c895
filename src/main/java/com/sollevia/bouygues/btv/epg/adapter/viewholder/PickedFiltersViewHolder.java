/*
 * Row that holds three PickedFiltersView widgets, one each for picked types, genres and
 * favourites, plus an EpgListEventListener. All of them are exposed through getters so the adapter
 * can fill the widgets and read the listener. The holder sets no click handling of its own.
 */
package com.sollevia.bouygues.btv.epg.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.widget.PickedFiltersView;
import com.sollevia.bouygues.btv.epg.adapter.EpgListEventListener;

public class PickedFiltersViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.picked_types_view)
    PickedFiltersView pickedTypesView;
    @BindView(R.id.picked_genres_view)
    PickedFiltersView pickedGenresView;
    @BindView(R.id.picked_favourites_view)
    PickedFiltersView pickedFavouritesView;

    /**
     * Assigned only in the constructor, and nothing here checks it for null.
     */
    private EpgListEventListener epgListEventListener;

    public PickedFiltersView getPickedTypesView() {
        return pickedTypesView;
    }

    public PickedFiltersView getPickedGenresView() {
        return pickedGenresView;
    }

    public PickedFiltersView getPickedFavouritesView() {
        return pickedFavouritesView;
    }

    public EpgListEventListener getEpgListEventListener() {
        return epgListEventListener;
    }

    public PickedFiltersViewHolder(View itemView, EpgListEventListener epgListEventListener) {
        super(itemView);
        this.epgListEventListener = epgListEventListener;
        ButterKnife.bind(this, itemView);
    }

}
