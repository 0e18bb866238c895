/*
 * Task that returns the programmes airing now, ordered by EPG channel number, from
 * EpgEntryRepository. The callers set the channel types and genres first; executeAction passes
 * both lists to the repository unchanged.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.repository.EpgEntryRepository;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads what airs now, by channel number, keeping the picked channel types and programme genres
 * (none picked: everything).
 */
public class GetCurrentlyPlayedEpgTask extends BaseAsyncTaskFactory<List<EpgEntry>, GetCurrentlyPlayedEpgTask.GetCurrentlyPlayedEpgListener> {

    private final EpgEntryRepository epgEntryRepository;
    /**
     * Null until setTypes is called, and handed to the repository as it is; the repository decides
     * what null or an empty list selects.
     */
    private List<String> types;
    private List<String> genres;

    @Inject
    public GetCurrentlyPlayedEpgTask(EpgEntryRepository epgEntryRepository, PdsEntryRepository pdsEntryRepository) {
        this.epgEntryRepository = epgEntryRepository;
    }

    /**
     * The list is kept by reference, so later changes made to it by the caller are seen by a run
     * that has not read it yet.
     */
    public void setTypes(List<String> types) {
        this.types = types;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    @Override
    protected List<EpgEntry> executeAction() throws ApiException {
        // Both filters are read only when the action runs, so they must be set before the task is
        // executed.
        return epgEntryRepository.getCurrentlyPlayedEpgEntriesOrderedByEpgChannelNumber(types, genres);
    }

    public interface GetCurrentlyPlayedEpgListener extends AsyncCallback<List<EpgEntry>> {
    }
}
