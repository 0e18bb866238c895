/*
 * Background task that collects the hosts to report to a SensationDataDownloadTaskCallback as a
 * List<Host>, through BaseAsyncTaskFactory. executeAction first asks FindDeviceInNetworkService
 * whether the device model matches. If it does, the task uses that service's filtered host list;
 * otherwise it falls back to SensationDataDownloadService and keeps hosts by hostname prefix.
 */
package com.sollevia.bouygues.btv.remote.task;

import com.sollevia.bouygues.btv.core.async.AsyncCallback;
import com.sollevia.bouygues.btv.core.async.BaseAsyncTaskFactory;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.remote.sensation.model.Host;
import com.sollevia.bouygues.btv.remote.sensation.service.SensationDataDownloadService;
import com.sollevia.bouygues.btv.remote.service.FindDeviceInNetworkService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SensationDataDownloadTask extends BaseAsyncTaskFactory<List<Host>, SensationDataDownloadTask.SensationDataDownloadTaskCallback> {

    private final SensationDataDownloadService sensationDataDownloadService;
    private final FindDeviceInNetworkService findDeviceInNetworkService;

    @Inject
    public SensationDataDownloadTask(SensationDataDownloadService sensationDataDownloadService, FindDeviceInNetworkService findDeviceInNetworkService) {
        this.sensationDataDownloadService = sensationDataDownloadService;
        this.findDeviceInNetworkService = findDeviceInNetworkService;
    }

    /**
     * Never returns null: a null or empty result from either service leaves the initial empty
     * list. An ApiException from either service propagates to the caller unchanged.
     */
    @Override
    protected List<Host> executeAction() throws ApiException {

        List<Host> result = new ArrayList<>();
        if (findDeviceInNetworkService.isNewRole()) {
            List<Host> requestResult = findDeviceInNetworkService.getDevices();
            if (requestResult != null && !requestResult.isEmpty()) {
                result = requestResult;
            }
        } else {
            List<Host> requestResult = sensationDataDownloadService.getDevices();
            if (requestResult != null && !requestResult.isEmpty()) {
                for (Host host : requestResult) {
                    // Only hosts whose name starts with one of the two literal prefixes are kept;
                    // the check is case-sensitive, so a lower-case form of either prefix is
                    // dropped.
                    if (host.getHostname().startsWith("Bbox-TV") || host.getHostname().startsWith("BboxTV")) {
                        result.add(host);
                    }
                }
            }
        }
        return result;
    }

    public interface SensationDataDownloadTaskCallback extends AsyncCallback<List<Host>> {
    }
}
