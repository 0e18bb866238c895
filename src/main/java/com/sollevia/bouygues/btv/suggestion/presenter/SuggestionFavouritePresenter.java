/*
 * Loads the EPG entries currently playing on favourite channels and drives a
 * SuggestionEpgFavouriteView. start registers this presenter as the task callback, so results go
 * through the overridden success. That method shows the empty-favourites state for a null or empty
 * list and otherwise takes the base list-and-scroll path. reloadEpgData puts an anonymous callback
 * on the same task that only replaces the list. Because getView returns the favourite view,
 * setSuggestionEpgFavouriteView must be called before either load.
 */
package com.sollevia.bouygues.btv.suggestion.presenter;

import com.google.common.collect.FluentIterable;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgEntryListItem;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedFavouriteEpgTask;

import java.util.List;

import javax.inject.Inject;

public class SuggestionFavouritePresenter extends BaseSuggestionEpgPresenter {

    private final GetCurrentlyPlayedFavouriteEpgTask getCurrentlyPlayedFavouriteEpgTask;
    /**
     * Separate from the base class's view field; getView and every callback in this class use this
     * one.
     */
    SuggestionEpgFavouriteView suggestionEpgFavouriteView;

    public void setSuggestionEpgFavouriteView(SuggestionEpgFavouriteView suggestionEpgFavouriteView) {
        this.suggestionEpgFavouriteView = suggestionEpgFavouriteView;
    }

    @Inject
    public SuggestionFavouritePresenter(GetCurrentlyPlayedFavouriteEpgTask getCurrentlyPlayedFavouriteEpgTask, EpgPreferences epgPreferences) {
        super(epgPreferences);
        this.getCurrentlyPlayedFavouriteEpgTask = getCurrentlyPlayedFavouriteEpgTask;
    }

    public void start()  {
        // The task is shared with reloadEpgData, which sets its own callback, so the callback is
        // set again before each execute.
        getCurrentlyPlayedFavouriteEpgTask.setCallback(this);
        getCurrentlyPlayedFavouriteEpgTask.execute();
    }

    @Override
    public void success(List<EpgEntry> epgEntryList) {
        // Checked here because the base success would fail on a null list and would show an empty
        // one instead of the empty state.
        if (epgEntryList == null || epgEntryList.isEmpty()) {
            suggestionEpgFavouriteView.showFavouritesEmpty();
        } else {
            super.success(epgEntryList);
        }
    }

    public void reloadEpgData() {
        AsyncCallback<List<EpgEntry>> listener = new AsyncCallback<List<EpgEntry>>() {
            @Override
            public void success(List<EpgEntry> epgEntryList) {
                if (epgEntryList == null || epgEntryList.isEmpty()) {
                    suggestionEpgFavouriteView.showFavouritesEmpty();
                } else {
                List<EpgListItem> epgListItemList = FluentIterable.from(epgEntryList)
                        .transform(EpgEntryListItem::new)
                        .transform(item -> (EpgListItem) item)
                        .toList();
                    suggestionEpgFavouriteView.reloadEpgList(epgListItemList);
                }
            }

            @Override
            public void failed(ApiException apiException) {
                // getView resolves to this presenter's override, so failures reach the favourite
                // view.
                getView().handleException(apiException);
            }
        };
        getCurrentlyPlayedFavouriteEpgTask.setCallback(listener);
        getCurrentlyPlayedFavouriteEpgTask.execute();
    }

    @Override
    protected SuggestionEpgView getView() {
        return suggestionEpgFavouriteView;
    }

}
