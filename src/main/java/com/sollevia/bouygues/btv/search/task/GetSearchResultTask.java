/*
 * Runs up to three repository searches for one query as an asynchronous task and packs their lists
 * into a SearchResult. setQuery must be called before the task runs, because executeAction reads
 * only the stored fields; the presenter calls it right before execute.
 */
package com.sollevia.bouygues.btv.search.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.repository.RadioEntryRepository;
import com.sollevia.bouygues.btv.search.model.SearchResult;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Searches the local guide: the channels, the programmes not yet over, and (unless skipped) the
 * radios whose name or title holds the query.
 */
public class GetSearchResultTask extends BaseAsyncTaskFactory<SearchResult, AsyncCallback<SearchResult>> {

    private final PdsEntryRepository pdsEntryRepository;
    private final EpgEntryRepository epgEntryRepository;
    private final RadioEntryRepository radioEntryRepository;

    /**
     * Set together by setQuery and read by executeAction; the values stay until the next setQuery
     * call.
     */
    private String query;
    private boolean channelsOnly;
    private boolean skipRadio;

    @Inject
    public GetSearchResultTask(PdsEntryRepository pdsEntryRepository, EpgEntryRepository epgEntryRepository,
                               RadioEntryRepository radioEntryRepository) {
        this.pdsEntryRepository = pdsEntryRepository;
        this.epgEntryRepository = epgEntryRepository;
        this.radioEntryRepository = radioEntryRepository;
    }

    public void setQuery(String query, boolean channelsOnly, boolean skipRadio) {
        this.query = query;
        this.channelsOnly = channelsOnly;
        this.skipRadio = skipRadio;
    }

    @Override
    protected SearchResult executeAction() throws ApiException {
        // Channels are searched whatever the flags are.
        List<PdsEntry> channels = pdsEntryRepository.searchChannels(query);
        // With channelsOnly set, programmes become an immutable empty list, never null, so
        // SearchResult.isEmpty can check it.
        List<EpgEntry> programmes = channelsOnly ? Collections.emptyList() : epgEntryRepository.searchEpgEntries(query);
        // Radios need both flags false; for example, channelsOnly false with skipRadio true gives
        // channels and programmes but no radios.
        List<RadioPdsEntry> radios = channelsOnly || skipRadio ? Collections.emptyList() : radioEntryRepository.searchRadios(query);
        return new SearchResult(channels, programmes, radios);
    }
}
