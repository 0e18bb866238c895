/*
 * Drives device discovery through DiscovererWrapper and passes found and lost devices to a
 * MiamiDiscovererServiceInterface. Each restart also sends an end-of-progress signal 10 seconds
 * later. One main-looper Handler both receives the discovery callbacks and runs that timer.
 * setMiamiDiscovererServiceInterface must be called before restartDiscovery, because the callbacks
 * use the interface without a null check.
 */
package com.sollevia.bouygues.btv.remote.miami;

import android.os.Handler;
import android.os.Looper;

import com.google.android.tv.support.remote.discovery.DeviceInfo;
import com.google.android.tv.support.remote.discovery.Discoverer;

import javax.inject.Inject;

public class MiamiDiscovererService {

    /**
     * That is 10,000 ms, which is 10 seconds after the latest restartDiscovery.
     */
    private static final long DISCOVERY_DURATION_IN_MILLISECONDS = 10000L;

    MiamiDiscovererServiceInterface miamiDiscovererServiceInterface;

    private final HubDiscoveryListener mDiscoveryListener = new HubDiscoveryListener();

    /**
     * Bound to the main looper, so the discovery callbacks and endFinder both run on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private DiscovererWrapper discoverer;

    private Runnable endFinder = new Runnable() {
        @Override
        public void run() {
            // Only ends the progress indication; discovery itself keeps running until pauseService
            // or stopService.
            miamiDiscovererServiceInterface.onStopProgress();
        }
    };

    @Inject
    public MiamiDiscovererService(DiscovererWrapper discoverer) {
        this.discoverer = discoverer;
    }

    public void setMiamiDiscovererServiceInterface(MiamiDiscovererServiceInterface miamiDiscovererServiceInterface) {
        this.miamiDiscovererServiceInterface = miamiDiscovererServiceInterface;
    }

    /**
     * Cleans up remote discovery service.
     */
    public void stopService() {
        // The pending end-of-progress post is removed first, so onStopProgress does not fire after
        // the discoverer is destroyed.
        handler.removeCallbacks(endFinder);
        discoverer.destroy();
    }

    /**
     * Stops the running discovery.
     */
    public void pauseService() {
        // Once the post is cancelled, a paused discovery never reports onStopProgress.
        handler.removeCallbacks(endFinder);
        discoverer.stopDiscovery();
    }

    /**
     * Restarts the remote discovery service and schedules the end of the progress after the
     * discovery duration.
     */
    public void restartDiscovery() {
        // Stops any running discovery first, so each call starts a fresh one with
        // mDiscoveryListener.
        discoverer.stopDiscovery();
        discoverer.startDiscovery(mDiscoveryListener, handler);
        // Earlier posts of endFinder are removed, so only the latest restart ends the progress.
        handler.removeCallbacks(endFinder);
        handler.postDelayed(endFinder, DISCOVERY_DURATION_IN_MILLISECONDS);
    }

    /**
     * Forwards found and lost devices to the service interface.
     */
    protected class HubDiscoveryListener extends Discoverer.DiscoveryListener {

        /**
         * The private constructor leaves the outer class's field as the only instance.
         */
        private HubDiscoveryListener() {
        }

        @Override
        public void onDeviceFound(DeviceInfo deviceInfo) {
            // Each device is forwarded as reported, with no filtering or deduplication.
            miamiDiscovererServiceInterface.onDeviceFound(deviceInfo);
        }

        @Override
        public void onDeviceLost(DeviceInfo deviceInfo) {
            miamiDiscovererServiceInterface.onDeviceLost(deviceInfo);
        }

        /**
         * A failed start is ignored here. The progress still ends when the endFinder timer fires.
         */
        @Override
        public void onStartDiscoveryFailed(int reason) {
        }

        @Override
        public void onDiscoveryStarted() {
        }

        @Override
        public void onDiscoveryStopped() {
        }
    }
}
