/*
 * Retrieves the on-air title of one radio as a String through the injected download service, as
 * the result of a BaseAsyncTaskFactory task. The radio id comes from setRadioId and must be set
 * before executeAction runs.
 */
package com.sollevia.bouygues.btv.radio.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;

import javax.inject.Inject;

public class RadioOnAirDataDownloadTask extends BaseAsyncTaskFactory<String, RadioOnAirDataDownloadTask.RadioDataDownloadTaskCallback> {
    public interface RadioDataDownloadTaskCallback extends AsyncCallback<String> {
    }

    private final RadioDataDownloadService radioDataDownloadService;
    /**
     * Left null until setRadioId is called. Each later run of the same instance reuses the last
     * value set.
     */
    private Integer radioId;

    public void setRadioId(Integer radioId) {
        this.radioId = radioId;
    }

    @Inject
    public RadioOnAirDataDownloadTask(RadioDataDownloadService radioDataDownloadService) {
        this.radioDataDownloadService = radioDataDownloadService;
    }

    @Override
    protected String executeAction() throws ApiException {
        // Rejects a missing id with an ApiException, so the service is never asked for a null
        // radio.
        if (radioId == null) {
            throw ApiException.builder().message("Radio id cannot be null").build();
        }
        return radioDataDownloadService.loadOnAirTitle(radioId);
    }
}
