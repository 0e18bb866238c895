/*
 * Dagger factory for MiamiDiscovererService. Each get call builds a new service around the
 * DiscovererWrapper its provider returns.
 */
package com.sollevia.bouygues.btv.remote.miami;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiamiDiscovererService_Factory implements Factory<MiamiDiscovererService> {

    private final Provider<DiscovererWrapper> discovererProvider;


    public MiamiDiscovererService_Factory(Provider<DiscovererWrapper> discovererProvider) {
        // The assert is active only when assertions are enabled, so a null provider may not fail
        // until get.
        assert discovererProvider != null;
        this.discovererProvider = discovererProvider;
    }

    @Override
    public MiamiDiscovererService get() {
        return new MiamiDiscovererService(discovererProvider.get());
    }

    /**
     * Returns the new factory under the Factory interface type.
     */
    public static Factory<MiamiDiscovererService> create(Provider<DiscovererWrapper> discovererProvider) {
        return new MiamiDiscovererService_Factory(discovererProvider);
    }
}
