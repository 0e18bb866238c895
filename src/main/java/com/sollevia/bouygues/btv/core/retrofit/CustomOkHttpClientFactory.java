/*
 * Builds the OkHttp client used for REST calls, with 30-second connect and read timeouts. Its one
 * interceptor stamps the cached user agent on each request, proceeds, then logs the method, URL
 * and status code. Subclasses override logBody to keep the answer out of the log.
 */
package com.sollevia.bouygues.btv.core.retrofit;

import com.sollevia.bouygues.btv.BuildConfig;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP client of the app's REST calls: sends the app's user agent and logs each exchange,
 * with the start of the answer.
 */
public class CustomOkHttpClientFactory {

    private static final int TIMEOUT_SECONDS = 30;
    private static final long LOGGED_BODY_BYTES = 2048;

    private final DeviceUtils deviceUtils;

    @Inject
    public CustomOkHttpClientFactory(DeviceUtils deviceUtils) {
        this.deviceUtils = deviceUtils;
    }

    public OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // header() replaces any User-Agent already set instead of adding a second one.
                    Request request = chain.request().newBuilder()
                            .header("User-Agent", deviceUtils.getUserAgentCached())
                            .build();
                    Response response = chain.proceed(request);
                    Logger.debug(request.method() + " " + request.url() + " -> " + response.code()
                            + (logBody() ? " " + response.peekBody(LOGGED_BODY_BYTES).string() : ""));
                    return response;
                })
                .build();
    }

    protected boolean logBody() {
        return BuildConfig.enableLogging;
    }
}
