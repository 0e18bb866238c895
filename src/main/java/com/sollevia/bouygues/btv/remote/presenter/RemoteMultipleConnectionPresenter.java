/*
 * Drives the device-picker screen by running two searches side by side. The Miami discoverer
 * service reports devices found, devices lost and the end of the search, and each event is
 * forwarded to the view. The sensation data download task returns a host list, and each host is
 * wrapped in a RemoteDeviceItem for the view. initDiscovery must run before restartDiscovery so
 * both sources report back here. setRemoteMultipleConnectionView must be called before any
 * callback arrives, because each forward calls the view without a null check.
 */
package com.sollevia.bouygues.btv.remote.presenter;

import com.google.android.tv.support.remote.discovery.DeviceInfo;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.remote.adapter.item.RemoteDeviceItem;
import com.sollevia.bouygues.btv.remote.miami.MiamiDiscovererService;
import com.sollevia.bouygues.btv.remote.miami.MiamiDiscovererServiceInterface;
import com.sollevia.bouygues.btv.remote.sensation.model.Host;
import com.sollevia.bouygues.btv.remote.task.SensationDataDownloadTask;

import java.util.List;

import javax.inject.Inject;

public class RemoteMultipleConnectionPresenter implements MiamiDiscovererServiceInterface, SensationDataDownloadTask.SensationDataDownloadTaskCallback {

    private RemoteMultipleConnectionView remoteMultipleConnectionView;
    private final MiamiDiscovererService miamiDiscovererService;
    private final SensationDataDownloadTask sensationDataDownloadTask;

    @Inject
    public RemoteMultipleConnectionPresenter(MiamiDiscovererService miamiDiscovererService,
            SensationDataDownloadTask sensationDataDownloadTask) {
        this.miamiDiscovererService = miamiDiscovererService;
        this.sensationDataDownloadTask = sensationDataDownloadTask;
    }

    /**
     * Init the discovery callbacks
     */
    public void initDiscovery() {
        // Registers this presenter as the listener of both sources; without this step their
        // results have nowhere to go.
        miamiDiscovererService.setMiamiDiscovererServiceInterface(this);
        sensationDataDownloadTask.setCallback(this);
    }

    /**
     * Restart the discovery
     */
    public void restartDiscovery() {
        miamiDiscovererService.restartDiscovery();
        // Starts the sensation host download in the same step as restarting the Miami search.
        sensationDataDownloadTask.execute();
    }

    /**
     * Pause the service
     */
    public void pauseDiscovery() {
        miamiDiscovererService.pauseService();
    }

    /**
     * Stop the service
     */
    public void stopDiscovery() {
        miamiDiscovererService.stopService();
    }

    @Override
    public void onStopProgress() {
        remoteMultipleConnectionView.onStopSearch();
    }

    @Override
    public void onDeviceFound(DeviceInfo deviceInfo) {
        remoteMultipleConnectionView.onDeviceFound(deviceInfo);
    }

    @Override
    public void onDeviceLost(DeviceInfo deviceInfo) {
        remoteMultipleConnectionView.onDeviceLost(deviceInfo);
    }

    @Override
    public void success(List<Host> result) {
        // A null or empty result adds nothing. Otherwise each host becomes one RemoteDeviceItem
        // and is passed to the view in list order.
        if (result != null && !result.isEmpty()) {
            for (Host host : result) {
                RemoteDeviceItem remoteDeviceItem = new RemoteDeviceItem(host);
                remoteMultipleConnectionView.onSensationDeviceFound(remoteDeviceItem);
            }
        }
    }

    @Override
    public void failed(ApiException apiException) {

    }

    /**
     * Must be set before any discovery or download callback fires; the view is held until it is
     * replaced.
     */
    public void setRemoteMultipleConnectionView(RemoteMultipleConnectionView remoteMultipleConnectionView) {
        this.remoteMultipleConnectionView = remoteMultipleConnectionView;
    }
}
