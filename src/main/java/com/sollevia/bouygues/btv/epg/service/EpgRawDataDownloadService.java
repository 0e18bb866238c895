/*
 * Downloads raw EPG data in one blocking HTTP call. The request is built from the configured EPG
 * address and depth, the fixed detail profile, the channel numbers, and the range's begin and end
 * as formatted by DateFormatter. Any failure comes out as an ApiException carrying
 * CANNOT_DOWNLOAD_EPG_DATA: a non-success status, an empty body, an I/O error or an unchecked
 * exception.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.api.epg.EpgResponse;
import com.sollevia.bouygues.btv.epg.model.local.EpgDownloadDateRange;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Downloads the programmes of some channels for one time range from the configuration's EPG
 * address.
 */
public class EpgRawDataDownloadService {

    /**
     * The EPG answer's level of detail: programmes with their summaries, casts and pictures.
     */
    static final String EPG_PROFILE = "detail";

    private final EpgApiClientFactory epgApiClientFactory;
    private final DateFormatter dateFormatter;
    private final GeneralConfigurationService generalConfigurationService;

    @Inject
    public EpgRawDataDownloadService(EpgApiClientFactory epgApiClientFactory, DateFormatter dateFormatter,
                                     GeneralConfigurationService generalConfigurationService) {
        this.epgApiClientFactory = epgApiClientFactory;
        this.dateFormatter = dateFormatter;
        this.generalConfigurationService = generalConfigurationService;
    }

    public EpgResponse download(List<Integer> epgChannelNumbers, EpgDownloadDateRange range) throws ApiException {
        try {
            // Retrofit's execute blocks the calling thread until the answer or an error arrives.
            Response<EpgResponse> response = epgApiClientFactory.epgApiClient()
                    .getEpgRawData(generalConfigurationService.getUrlEpgJson(), EPG_PROFILE, epgChannelNumbers,
                            generalConfigurationService.getConfigEpgDepth(),
                            dateFormatter.formatEpgRequestParam(range.getBegin()),
                            dateFormatter.formatEpgRequestParam(range.getEnd()))
                    .execute();
            // A success status with no body is handled like an error status; the message carries
            // the HTTP code, for example "EPG answer 404".
            if (!response.isSuccessful() || response.body() == null) {
                throw ApiException.builder().apiError(ApiError.CANNOT_DOWNLOAD_EPG_DATA)
                        .message("EPG answer " + response.code()).build();
            }
            return response.body();
        } catch (IOException | RuntimeException e) {
            // Wraps network errors and unchecked failures from the configuration, the formatter or
            // the client, keeping the original exception as the cause.
            throw ApiException.builder().apiError(ApiError.CANNOT_DOWNLOAD_EPG_DATA).cause(e).build();
        }
    }
}
