/*
 * Background task with a single step: it asks NetworkService for the current connection's status
 * and returns that NetworkServiceResponse unchanged as the task's result. An ApiException from the
 * call passes up to the task base class.
 */
package com.sollevia.bouygues.btv.settings.task;

import com.sollevia.bouygues.btv.connectivity.model.NetworkServiceResponse;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;

import javax.inject.Inject;

/**
 * Asks, off the main thread, whether the Wi-Fi network is the operator's, for the debug dialog.
 */
public class GetNetworkInformationTask extends BaseAsyncTaskFactory<NetworkServiceResponse, AsyncCallback<NetworkServiceResponse>> {

    private final NetworkService networkService;

    @Inject
    public GetNetworkInformationTask(NetworkService networkService) {
        this.networkService = networkService;
    }

    @Override
    protected NetworkServiceResponse executeAction() throws ApiException {
        // Nothing is cached, so each run of the task queries the network service again.
        return networkService.isBouyguesNetworkCableMode();
    }
}
