/*
 * Runs as an asynchronous task that returns the main filters from the general configuration that
 * match at least one currently played EPG entry. executeAction reads the filters from
 * getConfigMainFilters and queries EpgEntryRepository with each filter's genre list. Only filters
 * with a non-empty result are kept. The listener interface fixes the callback's result type.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.configuration.model.FilterDataResponse;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetFiltersThatContainsAnyChannel extends BaseAsyncTaskFactory<List<FilterDataResponse>, GetFiltersThatContainsAnyChannel.GetFiltersThatContainsAnyChannelListener> {


    private final EpgEntryRepository epgEntryRepository;
    private final GeneralConfigurationService generalConfigurationService;

    @Inject
    public GetFiltersThatContainsAnyChannel(GeneralConfigurationService generalConfigurationService,
                                            EpgEntryRepository epgEntryRepository) {
        this.epgEntryRepository = epgEntryRepository;
        this.generalConfigurationService = generalConfigurationService;
    }

    @Override
    protected List<FilterDataResponse> executeAction() throws ApiException {
        List<FilterDataResponse> filterDataResponses = new ArrayList<>();
        List<FilterDataResponse> filters = generalConfigurationService.getConfigMainFilters();
        for (FilterDataResponse response : filters) {
            // The second argument is null, and a null result drops the filter just as an empty
            // list does.
            List<EpgEntry> epgEntries = epgEntryRepository.getCurrentlyPlayedEpgEntriesOrderedByEpgChannelNumber(response.getGenreList(), null);
            if (epgEntries != null && !epgEntries.isEmpty()) {
                filterDataResponses.add(response);
            }
        }
        return filterDataResponses;
    }

    public interface GetFiltersThatContainsAnyChannelListener extends AsyncCallback<List<FilterDataResponse>> {
    }
}
