/*
 * Each public method gets a client from RadioApiClientFactory and makes one API call. It passes
 * the call to load with a structure class and reads one field from the parsed result. load runs
 * the call, parses the XML body with GsonXml and turns every failure into an ApiException. A
 * non-2xx answer or a missing body gives CANNOT_DOWNLOAD_RADIO_DATA with "HTTP" and the status
 * code. A null parse result gives RADIO_DATASOURCE_ERROR. Any other exception is wrapped as
 * CANNOT_DOWNLOAD_RADIO_DATA with that exception as its cause.
 */
package com.sollevia.bouygues.btv.radio.service;

import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.radio.model.OnAir;
import com.sollevia.bouygues.btv.radio.model.Podcast;
import com.sollevia.bouygues.btv.radio.model.PodcastGroup;
import com.sollevia.bouygues.btv.radio.model.RadioFilterCategory;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.model.structure.PodcastGroupStructure;
import com.sollevia.bouygues.btv.radio.model.structure.PodcastStructure;
import com.sollevia.bouygues.btv.radio.model.structure.RadioElementsStructure;
import com.sollevia.bouygues.btv.radio.model.structure.RadioFilterCategoryStructure;
import com.sollevia.bouygues.btv.radio.model.structure.RadioVersionStructure;
import com.stanfy.gsonxml.GsonXml;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the radio catalogue: the XML answers of the radio API, parsed with GsonXml into the
 * structures of radio.model.structure.
 */
public class RadioDataDownloadService {

    private final RadioApiClientFactory radioApiClientFactory;
    private final GsonXml gsonXml;

    @Inject
    public RadioDataDownloadService(RadioApiClientFactory radioApiClientFactory, GsonXml gsonXml) {
        this.radioApiClientFactory = radioApiClientFactory;
        this.gsonXml = gsonXml;
    }

    /**
     * The extracted list is not checked, so a null field in the parsed structure is returned as
     * null.
     */
    public List<RadioPdsEntry> loadRadioList() throws ApiException {
        return load(radioApiClientFactory.radioApiClient().getRadios(), RadioElementsStructure.class).getRadioPdsList();
    }

    public Integer loadRadioVersion() throws ApiException {
        return load(radioApiClientFactory.radioApiClient().getVersion(), RadioVersionStructure.class).getRadioPdsVersion();
    }

    public List<RadioFilterCategory> loadRadioFilterCategories() throws ApiException {
        return load(radioApiClientFactory.radioApiClient().getCategories(), RadioFilterCategoryStructure.class).getRadioFilterCategories();
    }

    /**
     * The station id goes into the call. Only the title is kept from the parsed OnAir.
     */
    public String loadOnAirTitle(Integer radioId) throws ApiException {
        return load(radioApiClientFactory.radioApiClient().getOnAir(radioId), OnAir.class).getOnAirTitle();
    }

    public List<PodcastGroup> loadPodcastGroups(Integer radioId) throws ApiException {
        return load(radioApiClientFactory.radioApiClient().getPodcastGroups(radioId), PodcastGroupStructure.class).getPodcastGroupList();
    }

    public List<Podcast> loadPodcasts(Integer groupId) throws ApiException {
        return load(radioApiClientFactory.radioApiClient().getPodcasts(groupId), PodcastStructure.class).getPodcastList();
    }

    /**
     * The structure class decides the shape of the XML parse. Callers then pick the field they
     * need from it.
     */
    private <T> T load(Call<ResponseBody> call, Class<T> structure) throws ApiException {
        try {
            // Retrofit's execute() runs the request synchronously and blocks the calling thread
            // until the answer or an I/O error.
            Response<ResponseBody> response = call.execute();
            // isSuccessful() covers status codes 200 to 299. A 404, for example, becomes an
            // exception with message "HTTP 404".
            if (!response.isSuccessful() || response.body() == null) {
                throw ApiException.builder().apiError(ApiError.CANNOT_DOWNLOAD_RADIO_DATA).message("HTTP " + response.code()).build();
            }
            // string() reads the whole body into memory before parsing.
            T result = gsonXml.fromXml(response.body().string(), structure);
            if (result == null) {
                throw ApiException.builder().apiError(ApiError.RADIO_DATASOURCE_ERROR).build();
            }
            return result;
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            // I/O and parsing errors end here, with the original exception kept as the cause.
            throw ApiException.builder().apiError(ApiError.CANNOT_DOWNLOAD_RADIO_DATA).cause(e).build();
        }
    }
}
