/*
 * Fetches the advertising id info through Play services' AdvertisingIdClient as the action of a
 * BaseAsyncTaskFactory.
 */
package com.sollevia.bouygues.btv.freewheel.task;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;

/**
 * The device's advertising id, from Google Play services, off the main thread.
 */
public class AdvertisingIdTask extends BaseAsyncTaskFactory<AdvertisingIdClient.Info, AsyncCallback<AdvertisingIdClient.Info>> {

    private Context context;

    /**
     * Must be called before the task runs: the context goes straight to getAdvertisingIdInfo and
     * is null until set.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected AdvertisingIdClient.Info executeAction() throws ApiException {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            throw ApiException.builder().apiError(ApiError.GENERAL_ERROR).cause(e).build();
        }
    }
}
