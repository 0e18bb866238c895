/*
 * Fetches the list of programme genre strings from PdsEntryRepository as an asynchronous task
 * whose result goes to a GetGenresListener.
 */
package com.sollevia.bouygues.btv.epg.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;

import java.util.List;

import javax.inject.Inject;

public class GetPdsTypesTask extends BaseAsyncTaskFactory<List<String>, GetPdsTypesTask.GetGenresListener> {

    private final PdsEntryRepository pdsEntryRepository;

    @Inject
    public GetPdsTypesTask(PdsEntryRepository pdsEntryRepository) {
        this.pdsEntryRepository = pdsEntryRepository;
    }

    @Override
    protected List<String> executeAction() throws ApiException {
        // An ApiException from the repository is not caught here and leaves executeAction
        // unchanged.
        return pdsEntryRepository.getPdsGenres();
    }

    /**
     * Fixes the callback's result type to List<String>, so callers implement a single named
     * interface.
     */
    public interface GetGenresListener extends AsyncCallback<List<String>> {
    }
}
