/*
 * Gives the catch-up channel list built from the JSON file at the configured catch-up URL. Each
 * call sends the stored Last-Modified value with the request. A 2xx reply is parsed with Gson and
 * saved in ReplayPreferences together with its new Last-Modified header. Any other reply, or a
 * read or parse failure, leaves the stored response to be used instead. The chosen response is
 * then mapped to CatchUpChannel objects, with defaults for missing values.
 */
package com.sollevia.bouygues.btv.replay.service;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.replay.model.CatchUpChannel;
import com.sollevia.bouygues.btv.replay.model.rest.CatchUpChannelJson;
import com.sollevia.bouygues.btv.replay.model.rest.CatchUpResponse;
import com.sollevia.bouygues.btv.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The catch-up channels (config url_replay_json). The list is downloaded again only when the
 * server says it changed (If-Modified-Since); otherwise the stored copy is used.
 */
@Singleton
public class ReplayService {

    private final ReplayPreferences replayPreferences;
    private final GeneralConfigurationService generalConfigurationService;
    private final CatchUpApiClientFactory catchUpApiClientFactory;
    private final Gson gson;
    private final DateUtils dateUtils;

    @Inject
    public ReplayService(ReplayPreferences replayPreferences, GeneralConfigurationService generalConfigurationService,
                         CatchUpApiClientFactory catchUpApiClientFactory, Gson gson, DateUtils dateUtils) {
        this.replayPreferences = replayPreferences;
        this.generalConfigurationService = generalConfigurationService;
        this.catchUpApiClientFactory = catchUpApiClientFactory;
        this.gson = gson;
        this.dateUtils = dateUtils;
    }

    public List<CatchUpChannel> getCatchUpChannels() throws ApiException {
        CatchUpResponse catchUpResponse = null;
        try {
            // catchUpApiClient() may throw ApiException before any request is sent; that exception
            // is rethrown below rather than logged.
            Response<ResponseBody> response = catchUpApiClientFactory.catchUpApiClient()
                    .getCatchUpJson(generalConfigurationService.getUrlCatchUp(), replayPreferences.getLastModifiedDate()).execute();
            // A 304 Not Modified reply is not in the 2xx range, so it skips this block and the
            // stored copy is used.
            if (response.isSuccessful() && response.body() != null) {
                // If the body parses to null, nothing is cached in practice: a null is written
                // over the stored response, and the stored copy is read back below.
                catchUpResponse = gson.fromJson(response.body().string(), CatchUpResponse.class);
                replayPreferences.setCatchUpResponse(catchUpResponse);
                // Saved only after the body parsed, so the date never runs ahead of the stored
                // response. A reply without the header stores null.
                replayPreferences.setLastModifiedDate(response.headers().get("Last-Modified"));
            }
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            Logger.error(e);
        }
        // Reached with null after any failure or non-2xx reply.
        if (catchUpResponse == null) {
            catchUpResponse = replayPreferences.getCatchUpResponse();
        }
        // Throws only when there is neither a fresh nor a stored response, or the chosen response
        // has no channel list.
        if (catchUpResponse == null || catchUpResponse.getCatchUpChannelJson() == null) {
            throw ApiException.builder().apiError(ApiError.SERVICE_INDISPONSIBLE).message("No catch-up channels").build();
        }
        return toCatchUpChannels(catchUpResponse);
    }

    private List<CatchUpChannel> toCatchUpChannels(CatchUpResponse catchUpResponse) {
        // The image base URL is taken from the response's info block when present, else the empty
        // string. A base of img/ with an image of a.png gives img/a.png, with no base the same
        // image stays a.png, and a null image stays null.
        String imageBaseUrl = catchUpResponse.getCatchUpInfo() != null && catchUpResponse.getCatchUpInfo().getImageBaseUrl() != null
                ? catchUpResponse.getCatchUpInfo().getImageBaseUrl() : "";
        List<CatchUpChannel> channels = new ArrayList<>();
        for (CatchUpChannelJson json : catchUpResponse.getCatchUpChannelJson()) {
            // Null zap or EPG numbers become 0, a null androidEnabled becomes false, and channels
            // keep the order of the JSON list.
            channels.add(CatchUpChannel.builder()
                    .name(json.getName())
                    .zapNumber(json.getZapNumber() != null ? json.getZapNumber() : 0)
                    .epgChannelNumber(json.getEpgChannelNumber() != null ? json.getEpgChannelNumber() : 0)
                    .image(json.getImage() != null ? imageBaseUrl + json.getImage() : null)
                    .androidPackage(json.getAndroidPackage())
                    .androidEnabled(Boolean.TRUE.equals(json.getAndroidEnabled()))
                    .build());
        }
        return channels;
    }
}
