/*
 * Dagger factory for MiamiRemoteService. Each get call constructs a new instance from the context,
 * DiscoveryManager and RemotePreferences providers, then runs member injection on it before
 * returning it.
 */
package com.sollevia.bouygues.btv.remote.miami;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiamiRemoteService_Factory implements Factory<MiamiRemoteService> {

    /**
     * Applies any injected members after construction.
     */
    private final MembersInjector<MiamiRemoteService> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<DiscoveryManager> discoveryManagerProvider;
    private final Provider<RemotePreferences> remotePreferencesProvider;

    public MiamiRemoteService_Factory(
            MembersInjector<MiamiRemoteService> membersInjector
            , Provider<Context> contextProvider
            , Provider<DiscoveryManager> discoveryManagerProvider
            , Provider<RemotePreferences> remotePreferencesProvider
    ) {
        // Each assert guards a constructor argument only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert discoveryManagerProvider != null;
        this.discoveryManagerProvider = discoveryManagerProvider;
        assert remotePreferencesProvider != null;
        this.remotePreferencesProvider = remotePreferencesProvider;
    }

    @Override
    public MiamiRemoteService get() {
        // Each provider is asked at the time of the get call, so a fresh dependency may be
        // supplied for each instance.
        MiamiRemoteService instance = new MiamiRemoteService(
                contextProvider.get()
                , discoveryManagerProvider.get()
                , remotePreferencesProvider.get()
        );
        // Member injection runs after the constructor returns, so injected members are not yet set
        // while the constructor runs.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MiamiRemoteService> create(
            MembersInjector<MiamiRemoteService> membersInjector
            , Provider<Context> contextProvider
            , Provider<DiscoveryManager> discoveryManagerProvider
            , Provider<RemotePreferences> remotePreferencesProvider
    ) {
        // Argument order must match the constructor: members injector first, then context,
        // discovery manager and preferences.
        return new MiamiRemoteService_Factory(membersInjector, contextProvider, discoveryManagerProvider, remotePreferencesProvider);
    }
}
