/*
 * Dagger factory for DiscovererWrapper. Each get call builds a new wrapper around the Discoverer
 * the provider returns at that moment.
 */
package com.sollevia.bouygues.btv.remote.miami;

import com.google.android.tv.support.remote.discovery.Discoverer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscovererWrapper_Factory implements Factory<DiscovererWrapper> {

    private final Provider<Discoverer> discovererProvider;

    public DiscovererWrapper_Factory(Provider<Discoverer> discovererProvider) {
        // The assert runs only when assertions are enabled. Otherwise a null provider fails later,
        // inside get.
        assert discovererProvider != null;
        this.discovererProvider = discovererProvider;
    }

    @Override
    public DiscovererWrapper get() {
        return new DiscovererWrapper(discovererProvider.get());
    }

    /**
     * Returns the new factory under the Factory interface type.
     */
    public static Factory<DiscovererWrapper> create(Provider<Discoverer> discovererProvider) {
        return new DiscovererWrapper_Factory(discovererProvider);
    }
}
