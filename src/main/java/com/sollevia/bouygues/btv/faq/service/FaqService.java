/*
 * getFaq builds a fresh FaqApiClient on every call and sends the full configured FAQ address with
 * the stored Last-Modified value. On a 2xx reply with a body it parses the text, then saves that
 * text and the reply's Last-Modified header in FaqPreferences. Any other reply, an I/O error, or
 * JSON that Gson rejects falls through to the saved text.
 */
package com.sollevia.bouygues.btv.faq.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.faq.model.FaqResponse;
import com.sollevia.bouygues.btv.utils.DateUtils;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads the FAQ from the configuration's FAQ address (conditionally, with the stored
 * Last-Modified) and keeps it; an unchanged or failed download gives the stored copy.
 */
public class FaqService {

    private final FaqPreferences faqPreferences;
    private final GeneralConfigurationService generalConfigurationService;
    private final FaqApiClientFactory faqApiClientFactory;
    private final Gson gson;
    private final DateUtils dateUtils;

    @Inject
    public FaqService(FaqPreferences faqPreferences, GeneralConfigurationService generalConfigurationService,
                      FaqApiClientFactory faqApiClientFactory, Gson gson, DateUtils dateUtils) {
        this.faqPreferences = faqPreferences;
        this.generalConfigurationService = generalConfigurationService;
        this.faqApiClientFactory = faqApiClientFactory;
        this.gson = gson;
        this.dateUtils = dateUtils;
    }

    public FaqResponse getFaq() throws ApiException {
        try {
            Response<ResponseBody> response = faqApiClientFactory.faqApiClient()
                    .getFaq(generalConfigurationService.getUrlFaq(), faqPreferences.getLastModifiedDate())
                    .execute();
            // Retrofit counts only codes 200 to 299 as successful, so a 304 Not Modified answer to
            // the conditional request skips this branch and is served from storage.
            if (response.isSuccessful() && response.body() != null) {
                String json = response.body().string();
                // The body is parsed before anything is saved: a body Gson rejects throws here,
                // and the stored copy and date stay as they were.
                FaqResponse faq = gson.fromJson(json, FaqResponse.class);
                faqPreferences.setFaqData(json);
                // If the reply has no Last-Modified header, null is stored and passed on the next
                // call.
                faqPreferences.setLastModifiedDate(response.headers().get("Last-Modified"));
                return faq;
            }
        } catch (IOException | JsonParseException e) {
            Logger.error(e);
        }
        String stored = faqPreferences.getFaqData();
        // When nothing has been saved yet, for example because the first download failed, the
        // result is SERVICE_INDISPONSIBLE with no cause attached.
        if (stored == null) {
            throw ApiException.builder().apiError(ApiError.SERVICE_INDISPONSIBLE).build();
        }
        return gson.fromJson(stored, FaqResponse.class);
    }
}
