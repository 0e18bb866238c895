/*
 * Loads the EPG entries currently playing, optionally limited to given channel types, and shows
 * them through the view set on the base class. start shows progress, makes this presenter the task
 * callback and runs the task. success then hides progress and uses the base path to list and
 * scroll to the stored channel. reloadEpgData gives the same task a separate listener that only
 * replaces the list.
 */
package com.sollevia.bouygues.btv.suggestion.presenter;

import com.google.common.collect.FluentIterable;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgEntryListItem;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedEpgTask;

import java.util.List;

import javax.inject.Inject;

public class SuggestionNowPresenter extends BaseSuggestionEpgPresenter implements GetCurrentlyPlayedEpgTask.GetCurrentlyPlayedEpgListener {

    private final GetCurrentlyPlayedEpgTask getCurrentlyPlayedEpgTask;

    @Inject
    public SuggestionNowPresenter(GetCurrentlyPlayedEpgTask getCurrentlyPlayedEpgTask, EpgPreferences epgPreferences) {
        super(epgPreferences);
        this.getCurrentlyPlayedEpgTask = getCurrentlyPlayedEpgTask;
    }

    /**
     * Channel types to keep (a filter's genre list); null keeps every channel.
     */
    public void setTypes(List<String> types) {
        getCurrentlyPlayedEpgTask.setTypes(types);
    }

    public void start()  {
        // setSuggestionEpgView must have been called first, or this line throws a
        // NullPointerException.
        suggestionEpgView.showProgress();
        getCurrentlyPlayedEpgTask.setCallback(this);
        getCurrentlyPlayedEpgTask.execute();
    }

    @Override
    public void success(List<EpgEntry> epgEntryList) {
        // Progress is hidden before the base class builds and shows the list.
        suggestionEpgView.hideProgress();
        super.success(epgEntryList);
    }

    public void reloadEpgData() {
        GetCurrentlyPlayedEpgTask.GetCurrentlyPlayedEpgListener listener = new GetCurrentlyPlayedEpgTask.GetCurrentlyPlayedEpgListener() {
            @Override
            public void success(List<EpgEntry> epgEntryList) {
                // Unlike the favourites reload, there is no empty check: an empty result reloads
                // an empty list, and a null one fails in FluentIterable.from.
                List<EpgListItem> epgListItemList = FluentIterable.from(epgEntryList)
                        .transform(EpgEntryListItem::new)
                        .transform(item -> (EpgListItem) item)
                        .toList();
                suggestionEpgView.reloadEpgList(epgListItemList);
            }

            @Override
            public void failed(ApiException apiException) {
                getView().handleException(apiException);
            }
        };
        // The reload listener goes in place of this presenter before execute, so this run's result
        // skips the progress handling in success.
        getCurrentlyPlayedEpgTask.setCallback(listener);
        getCurrentlyPlayedEpgTask.execute();
    }

}
