/*
 * Loads the filter list for the filters screen, choosing between two sources by filter type, and
 * passes it with the user's favourites to the attached view. Each path first runs the favourite
 * task and turns its entries into strings, and only from that task's callback runs the filter
 * task, so favourites are ready before showFilters is called. Favourites are programme titles on
 * the TV path and channel numbers on the guide path. The view must be set before start, and a
 * failing or empty filter result shows nothing.
 */
package com.sollevia.bouygues.btv.epg.presenter;

import com.google.common.collect.FluentIterable;
import com.sollevia.bouygues.btv.configuration.model.FilterDataResponse;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgEntryListItem;
import com.sollevia.bouygues.btv.epg.fragment.EpgFiltersFragment;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.task.GetCurrentlyPlayedFavouriteEpgTask;
import com.sollevia.bouygues.btv.epg.task.GetEpgFiltersThatContainAnyChannel;
import com.sollevia.bouygues.btv.epg.task.GetFiltersThatContainsAnyChannel;

import java.util.List;

import javax.inject.Inject;

public class EpgFiltersPresenter {

    /**
     * Set by setEpgFiltersView and read only inside the filter-task callbacks.
     */
    EpgFiltersView epgFiltersView;
    /**
     * Written only by the favourite callbacks; because it is never reset, a later start on the
     * same instance keeps an earlier list when the new result is empty or fails.
     */
    private List<String> favourite;
    private GetFiltersThatContainsAnyChannel getFiltersThatContainsAnyChannel;
    private GetEpgFiltersThatContainAnyChannel getEpgFiltersThatContainAnyChannel;
    private GetCurrentlyPlayedFavouriteEpgTask getCurrentlyPlayedFavouriteEpgTask;

    public void setEpgFiltersView(EpgFiltersView epgFiltersView) {
        this.epgFiltersView = epgFiltersView;
    }

    @Inject
    EpgFiltersPresenter(GetFiltersThatContainsAnyChannel getFiltersThatContainsAnyChannel, GetEpgFiltersThatContainAnyChannel getEpgFiltersThatContainAnyChannel, GetCurrentlyPlayedFavouriteEpgTask getCurrentlyPlayedFavouriteEpgTask) {
        this.getFiltersThatContainsAnyChannel = getFiltersThatContainsAnyChannel;
        this.getEpgFiltersThatContainAnyChannel = getEpgFiltersThatContainAnyChannel;
        this.getCurrentlyPlayedFavouriteEpgTask = getCurrentlyPlayedFavouriteEpgTask;
    }

    public void start(String filterType) {
        // Any type other than TV_FILTER takes the guide path.
        if (filterType.equals(EpgFiltersFragment.TV_FILTER)) {
            getTvFilters();
        } else {
            getGuideFilters();
        }
    }

    private void getTvFilters() {
        // Callbacks are set before the tasks run, and the filter task is triggered only from the
        // favourite callback below.
        getFiltersThatContainsAnyChannel.setCallback(new GetFiltersThatContainsAnyChannel.GetFiltersThatContainsAnyChannelListener() {
            @Override
            public void success(List<FilterDataResponse> filterDataResponses) {
                if (filterDataResponses != null && !filterDataResponses.isEmpty()) {
                    epgFiltersView.showFilters(filterDataResponses, favourite);
                }
            }

            @Override
            public void failed(ApiException e) {
            }
        });

        getCurrentlyPlayedFavouriteEpgTask.setCallback(new AsyncCallback<List<EpgEntry>>() {
            @Override
            public void success(List<EpgEntry> epgEntryList) {
                // A null or empty result leaves favourite as it was, so on a first load the screen
                // omits the favourites row.
                if (epgEntryList != null && !epgEntryList.isEmpty()) {
                    favourite = FluentIterable.from(epgEntryList)
                            .transform(EpgEntryListItem::new)
                            .transform(value -> value.getData().getTitle())
                            .toList();
                }
                // The filter task runs after both success and failure, so a favourites error never
                // blocks the list.
                getFiltersThatContainsAnyChannel.execute();
            }

            @Override
            public void failed(ApiException e) {
                getFiltersThatContainsAnyChannel.execute();
            }
        });
        getCurrentlyPlayedFavouriteEpgTask.execute();
    }

    private void getGuideFilters() {
        getEpgFiltersThatContainAnyChannel.setCallback(new GetEpgFiltersThatContainAnyChannel.GetEpgFiltersThatContainAnyChannelListener() {
            @Override
            public void success(List<FilterDataResponse> filterDataResponses) {
                if (filterDataResponses != null && !filterDataResponses.isEmpty()) {
                    epgFiltersView.showFilters(filterDataResponses, favourite);
                }
            }

            @Override
            public void failed(ApiException e) {

            }
        });

        getCurrentlyPlayedFavouriteEpgTask.setCallback(new AsyncCallback<List<EpgEntry>>() {
            @Override
            public void success(List<EpgEntry> epgEntryList) {
                if (epgEntryList != null && !epgEntryList.isEmpty()) {
                    favourite = FluentIterable.from(epgEntryList)
                            .transform(EpgEntryListItem::new)
                            .transform(value -> Integer.toString(value.getData().getEpgChannelNumber()))
                            .toList();
                }
                getEpgFiltersThatContainAnyChannel.execute();
            }

            @Override
            public void failed(ApiException e) {
                getEpgFiltersThatContainAnyChannel.execute();
            }
        });
        getCurrentlyPlayedFavouriteEpgTask.execute();
    }
}
