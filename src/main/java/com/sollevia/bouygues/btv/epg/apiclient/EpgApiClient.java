/*
 * Retrofit interface for one GET to a URL passed at call time. The channel list expands into
 * repeated epgChannelNumber query parameters.
 */
package com.sollevia.bouygues.btv.epg.apiclient;

import com.sollevia.bouygues.btv.epg.model.api.epg.EpgResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface EpgApiClient {

    /**
     * The days argument is sent as eventCount. The caller must execute or enqueue the returned
     * Call.
     */
    @GET
    Call<EpgResponse> getEpgRawData(@Url String url, @Query("profile") String psdApiProfile, @Query("epgChannelNumber") List<Integer> channels, @Query("eventCount") int days, @Query("startTime") String windowStart, @Query("endTime") String windowEnd);
}
