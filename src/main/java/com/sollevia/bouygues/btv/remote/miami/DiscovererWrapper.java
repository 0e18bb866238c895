/*
 * Forwards destroy, start and stop of discovery to an injected Discoverer, so callers go through
 * this class rather than holding the Discoverer themselves.
 */
package com.sollevia.bouygues.btv.remote.miami;

import android.os.Handler;

import com.google.android.tv.support.remote.discovery.Discoverer;

import javax.inject.Inject;

public class DiscovererWrapper {

    private final Discoverer discoverer;

    @Inject
    public DiscovererWrapper(Discoverer discoverer) {
        this.discoverer = discoverer;
    }

    public void destroy() {
        discoverer.destroy();
    }

    public void startDiscovery(Discoverer.DiscoveryListener listener, Handler handler) {
        discoverer.startDiscovery(listener, handler);
    }

    public void stopDiscovery() {
        discoverer.stopDiscovery();
    }
}
