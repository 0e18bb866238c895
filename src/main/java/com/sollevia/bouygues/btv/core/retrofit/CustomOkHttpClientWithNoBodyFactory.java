package com.sollevia.bouygues.btv.core.retrofit;

import com.sollevia.bouygues.btv.utils.DeviceUtils;

import javax.inject.Inject;

/**
 * The client for large answers (programme guide): the same, but the answer is never read for the
 * log.
 */
public class CustomOkHttpClientWithNoBodyFactory extends CustomOkHttpClientFactory {

    @Inject
    public CustomOkHttpClientWithNoBodyFactory(DeviceUtils deviceUtils) {
        super(deviceUtils);
    }

    @Override
    protected boolean logBody() {
        return false;
    }
}
