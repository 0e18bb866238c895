package com.sollevia.bouygues.btv.faq.apiclient;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface FaqApiClient {

    /**
     * The full URL given per call overrides the base URL.
     */
    @GET
    Call<ResponseBody> getFaq(@Url String url, @Header("If-Modified-Since") String lastModifiedHeader);
}
