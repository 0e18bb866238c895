/*
 * Turns a base URL and a Retrofit interface into a working service. Each call builds a fresh
 * Retrofit, with a new OkHttp client from CustomOkHttpClientFactory and a Gson converter that uses
 * the injected Gson.
 */
package com.sollevia.bouygues.btv.core.retrofit;

import com.google.gson.Gson;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the REST back ends, with the app's Gson and HTTP client.
 */
public class ApiClientFactory {

    private final Gson gson;
    private final CustomOkHttpClientFactory customOkHttpClientFactory;

    @Inject
    public ApiClientFactory(Gson gson, CustomOkHttpClientFactory customOkHttpClientFactory) {
        this.gson = gson;
        this.customOkHttpClientFactory = customOkHttpClientFactory;
    }

    public <T> T buildService(String baseUrl, Class<T> serviceClass) {
        // Retrofit rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(customOkHttpClientFactory.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(serviceClass);
    }
}
