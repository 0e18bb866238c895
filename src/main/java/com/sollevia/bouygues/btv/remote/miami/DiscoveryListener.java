package com.sollevia.bouygues.btv.remote.miami;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.sollevia.bouygues.btv.core.log.Logger;

/**
 * An NSD discovery listener that only has to say what to do with a service found; the other
 * events are logged.
 */
public abstract class DiscoveryListener implements NsdManager.DiscoveryListener {

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        Logger.error("Discovery of " + serviceType + " failed: " + errorCode);
    }

    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        Logger.error("Stopping discovery of " + serviceType + " failed: " + errorCode);
    }

    @Override
    public void onDiscoveryStarted(String serviceType) {
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
    }

    @Override
    public void onServiceLost(NsdServiceInfo serviceInfo) {
    }
}
