/*
 * Declares the Retrofit calls of the radio catalogue. The paths are relative to the client's base
 * URL, and each call returns the raw body for the caller to parse.
 */
package com.sollevia.bouygues.btv.radio.apiclient;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The radio catalogue API (config url_radio); every answer is XML.
 */
public interface RadioApiClient {

    /**
     * The exclusion is fixed in the path, so every station list leaves out multicast entries.
     */
    @GET("radio/getRadios?typeToExclude=multicast")
    Call<ResponseBody> getRadios();

    @GET("radio/getVersion")
    Call<ResponseBody> getVersion();

    @GET("radio/getCategories")
    Call<ResponseBody> getCategories();

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null id sends no radioId at
     * all.
     */
    @GET("radio/getOnAir")
    Call<ResponseBody> getOnAir(@Query("radioId") Integer radioId);

    @GET("podcast/getByRadio")
    Call<ResponseBody> getPodcastGroups(@Query("radioId") Integer radioId);

    @GET("podcast/getPodcasts")
    Call<ResponseBody> getPodcasts(@Query("groupId") Integer groupId);
}
