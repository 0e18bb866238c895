/*
 * Shows programmes from SuggestionFavouritePresenter in the list layout set up by
 * BaseSuggestionFragment, and switches to the empty text when the presenter reports no favourites.
 * After super.initLayout() the presenter is given this view and started. While the fragment is
 * resumed it listens on the EventBus and reloads through the presenter whenever a
 * PlayerStatusChangedEvent arrives.
 */
package com.sollevia.bouygues.btv.suggestion.fragment;

import android.view.View;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.player.event.PlayerStatusChangedEvent;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionEpgFavouriteView;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionFavouritePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * What airs now on the favourite channels, or a word when there are none; refreshed when the
 * player changes.
 */
public class SuggestionFavouriteFragment extends BaseSuggestionFragment implements SuggestionEpgFavouriteView {

    @Inject
    EventBus eventBus;
    @Inject
    SuggestionFavouritePresenter suggestionFavouritePresenter;

    public static SuggestionFavouriteFragment newInstance() {
        return new SuggestionFavouriteFragment();
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // The view is set before start(), so any callback that start() makes reaches this
        // fragment.
        suggestionFavouritePresenter.setSuggestionEpgFavouriteView(this);
        suggestionFavouritePresenter.start();
    }

    @Override
    protected void reloadEpgData() {
        suggestionFavouritePresenter.reloadEpgData();
    }

    @Override
    public void showFavouritesEmpty() {
        // Hides the list and shows the empty text in its place.
        epgList.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so events posted while the fragment is
        // paused are not delivered and cause no reload.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the reload always starts there, whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerStatusChangedEvent event) {
        reloadEpgData();
    }
}
