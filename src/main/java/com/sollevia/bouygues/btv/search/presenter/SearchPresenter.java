/*
 * Connects the search view to the background search task and to the stored playback preferences.
 * setSearchView must be called before search or channelPicked, because both report through that
 * view. search checks the query, sets up the single injected task and runs it; the task's callback
 * then picks which view method to call.
 */
package com.sollevia.bouygues.btv.search.presenter;

import com.sollevia.bouygues.btv.core.async.AsyncCallbackWrapper;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.pager.service.BottomTabService;
import com.sollevia.bouygues.btv.search.model.SearchResult;
import com.sollevia.bouygues.btv.search.task.GetSearchResultTask;

import javax.inject.Inject;

/**
 * Runs the searches of the search screen and plays a picked channel.
 */
public class SearchPresenter {

    private final GetSearchResultTask getSearchResultTask;
    private final EpgPreferences epgPreferences;
    private final BottomTabService bottomTabService;
    private SearchView searchView;

    @Inject
    public SearchPresenter(GetSearchResultTask getSearchResultTask, EpgPreferences epgPreferences,
                           BottomTabService bottomTabService) {
        this.getSearchResultTask = getSearchResultTask;
        this.epgPreferences = epgPreferences;
        this.bottomTabService = bottomTabService;
    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * A blank query finds nothing, without a search.
     */
    public void search(String query, boolean channelsOnly, boolean skipRadio) {
        // Null and whitespace-only queries become empty here; for example, "  news " is sent on as
        // "news".
        String trimmed = query == null ? "" : query.trim();
        if (trimmed.isEmpty()) {
            searchView.showNothingFound();
            return;
        }
        // This presenter holds one task, so each search overwrites the task's query and callback
        // before execute.
        getSearchResultTask.setQuery(trimmed, channelsOnly, skipRadio);
        getSearchResultTask.setCallback(new AsyncCallbackWrapper<>(
                (SearchResult result) -> {
                    if (result.isEmpty()) {
                        searchView.showNothingFound();
                    } else {
                        searchView.showResult(result);
                    }
                },
                searchView::handleException));
        getSearchResultTask.execute();
    }

    public void channelPicked(PdsEntry pdsEntry) {
        // Only the channel number is stored; closing the screen is left to the view and its host.
        epgPreferences.setPdsChannelNumber(pdsEntry.getEpgChannelNumber());
        searchView.closeAfterChannelPicked();
    }
}
