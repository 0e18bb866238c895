/*
 * Declares Retrofit calls relative to a configured base URL. Two calls fetch the base path and
 * parse it as different types, and one fetches the replay sections for a channel id placed in the
 * path.
 */
package com.sollevia.bouygues.btv.leankr.apiclient;

import com.sollevia.bouygues.btv.leankr.model.ChannelItem;
import com.sollevia.bouygues.btv.replay.model.LeankrChannel;
import com.sollevia.bouygues.btv.replay.model.Section;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LeankrApiClient {

    @GET("./")
    Call<List<ChannelItem>> getChannels();

    @GET("./")
    Call<List<LeankrChannel>> getReplayChannels();

    @GET("{id}/sections?capa=4327")
    Call<List<Section>> getReplaySections(@Path("id") String channelId);

}
