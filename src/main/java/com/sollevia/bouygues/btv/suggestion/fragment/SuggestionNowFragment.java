/*
 * Lists programmes through SuggestionNowPresenter, optionally limited by a list of type strings
 * passed in the arguments bundle. newInstance copies the types into the bundle. initLayout gives
 * the presenter this view and those types before starting it. PlayerStatusChangedEvent events
 * received while the fragment is resumed trigger a reload.
 */
package com.sollevia.bouygues.btv.suggestion.fragment;

import android.os.Bundle;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.player.event.PlayerStatusChangedEvent;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionNowPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * What airs now, on every channel or on the channel types of one filter; refreshed when the
 * player changes.
 */
public class SuggestionNowFragment extends BaseSuggestionFragment {

    /**
     * Bundle key for the type list; the key is absent when newInstance received null.
     */
    private static final String TYPES = "TYPES";

    @Inject
    SuggestionNowPresenter suggestionNowPresenter;
    @Inject
    EventBus eventBus;

    public static SuggestionNowFragment newInstance(List<String> types) {
        SuggestionNowFragment fragment = new SuggestionNowFragment();
        Bundle bundle = new Bundle();
        // A null list leaves the key out, so the presenter gets null rather than an empty list.
        // For example, newInstance(null) ends in setTypes(null), while newInstance with an empty
        // list ends in setTypes with an empty list.
        if (types != null) {
            // Copied into a new ArrayList, the type Bundle stores, which also separates the bundle
            // from later changes to the caller's list.
            bundle.putStringArrayList(TYPES, new ArrayList<>(types));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        suggestionNowPresenter.setSuggestionEpgView(this);
        // The view and the types are both set before start(), so start() already sees the filter.
        suggestionNowPresenter.setTypes(getArguments() == null ? null : getArguments().getStringArrayList(TYPES));
        suggestionNowPresenter.start();
    }

    @Override
    protected void reloadEpgData() {
        suggestionNowPresenter.reloadEpgData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed; unregistering in onPause keeps register and unregister
        // paired across resume cycles.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerStatusChangedEvent event) {
        reloadEpgData();
    }
}
