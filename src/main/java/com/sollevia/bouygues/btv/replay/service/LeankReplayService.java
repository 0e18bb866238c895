/*
 * Talks to the replay API found at getUrlReplayApiLeankr(), giving the list of channels with
 * in-app replay and the sections of one channel. Both calls build a fresh client first, from the
 * configured URL, and run the request synchronously on the calling thread. Only the channel list
 * is backed by the copy in LeankrReplayPreferences, and each successful fetch overwrites it.
 * Section requests have no stored fallback and report any failure as an ApiException.
 */
package com.sollevia.bouygues.btv.replay.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.leankr.apiclient.LeankrApiClient;
import com.sollevia.bouygues.btv.leankr.service.LeankrApiClientFactory;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.replay.model.LeankrChannel;
import com.sollevia.bouygues.btv.replay.model.Section;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

/**
 * The Leankr replay API (config url_replay_api_leankr): the channels with in-app replay and the
 * sections of one channel.
 */
@Singleton
public class LeankReplayService {

    private final LeankrService leankrService;
    private final LeankrApiClientFactory leankrApiClientFactory;
    private final LeankrReplayPreferences leankrReplayPreferences;
    private final GeneralConfigurationService generalConfigurationService;

    @Inject
    public LeankReplayService(LeankrService leankrService, LeankrApiClientFactory leankrApiClientFactory,
                              LeankrReplayPreferences leankrReplayPreferences, GeneralConfigurationService generalConfigurationService) {
        this.leankrService = leankrService;
        this.leankrApiClientFactory = leankrApiClientFactory;
        this.leankrReplayPreferences = leankrReplayPreferences;
        this.generalConfigurationService = generalConfigurationService;
    }

    /**
     * Null while Leankr is off; the stored list when the API can't be reached.
     */
    public List<LeankrChannel> getReplayChannels() throws ApiException {
        // When isLeankerActive() is false, no request is made and the stored list is not read
        // either.
        if (!leankrService.isLeankerActive()) {
            return null;
        }
        try {
            // An ApiException from client() is not caught below and reaches the caller.
            Response<List<LeankrChannel>> response = client().getReplayChannels().execute();
            if (response.isSuccessful() && response.body() != null) {
                // Written before returning, so the stored copy always matches the last successful
                // response.
                leankrReplayPreferences.setReplayChannels(response.body());
                return response.body();
            }
        } catch (java.io.IOException e) {
            // Network errors are only logged. A non-2xx reply or empty body also falls through to
            // the stored list, which may itself be null if nothing was ever saved.
            com.sollevia.bouygues.btv.core.log.Logger.error(e);
        }
        return leankrReplayPreferences.getReplayChannels();
    }

    /**
     * The id is passed as given, with no check for null or empty.
     */
    public List<Section> getReplaySections(String channelId) throws ApiException {
        try {
            Response<List<Section>> response = client().getReplaySections(channelId).execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
            // Any non-2xx status ends here; a 404, for example, gives the message HTTP 404. This
            // exception is not an IOException, so the catch below does not wrap it again.
            throw ApiException.builder().apiError(ApiError.SERVICE_INDISPONSIBLE).message("HTTP " + response.code()).build();
        } catch (java.io.IOException e) {
            // Network failures are reported with the same error code, with the IOException kept as
            // cause.
            throw ApiException.builder().apiError(ApiError.SERVICE_INDISPONSIBLE).cause(e).build();
        }
    }

    /**
     * Builds a client each time it is called, so a change to the configured URL applies from the
     * next call.
     */
    private LeankrApiClient client() throws ApiException {
        String url = generalConfigurationService.getUrlReplayApiLeankr();
        // Adds a trailing slash only when missing: a URL ending in api becomes api/, while one
        // ending in api/ is used unchanged.
        return leankrApiClientFactory.buildService(url.endsWith("/") ? url : url + "/", LeankrApiClient.class);
    }
}
