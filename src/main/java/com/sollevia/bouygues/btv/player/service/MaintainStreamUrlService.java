/*
 * Sends one synchronous request through the injected client's getMaintainUrl and logs the body
 * when the response is successful. Network failures are logged and swallowed, so callers get no
 * signal of the outcome.
 */
package com.sollevia.bouygues.btv.player.service;

import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.player.apiclient.MaintainStreamUrlApiClient;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Response;

@Singleton
public class MaintainStreamUrlService {

    private final MaintainStreamUrlApiClient maintainStreamUrlApiClient;

    @Inject
    public MaintainStreamUrlService(final MaintainStreamUrlApiClient maintainStreamUrlApiClient) {
        this.maintainStreamUrlApiClient = maintainStreamUrlApiClient;
    }

    public void sendMaintainStreamUrl(final String url) {
        Response<ResponseBody> response;

        try {
            // execute() blocks the calling thread until the response or an IOException arrives.
            response = maintainStreamUrlApiClient.getMaintainUrl(url).execute();
            // Non-success responses are ignored without logging.
            if (response.isSuccessful()) {
                Logger.debug("sendMaintainStreamUrl response" + response.body().toString());
            }
        } catch (IOException e) {
            Logger.error(e);
        }
    }

}
