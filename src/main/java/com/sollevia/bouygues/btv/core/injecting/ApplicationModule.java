/*
 * Dagger module that supplies app-wide singletons. These are the application context, Gson and
 * GsonXml, the proxy, logger and secure-storage objects from ProxyFactory, one EventBus, device
 * discovery helpers, and HTTP service clients built by the injected ApiClientFactory. Each client
 * reads its base URL from a JVM system property and uses a built-in default when the property is
 * unset. Every provider is @Singleton, so a component calls each at most once and reuses the
 * result.
 */
package com.sollevia.bouygues.btv.core.injecting;

import android.content.Context;
import android.net.nsd.NsdManager;

import com.google.android.tv.support.remote.discovery.Discoverer;
import com.google.gson.Gson;
import com.stanfy.gsonxml.GsonXml;
import com.sollevia.bouygues.btv.connectivity.apiclient.AppleCountryServiceClient;
import com.sollevia.bouygues.btv.connectivity.apiclient.BouyguesNetworkVerificationClient;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsLoggerInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsProxyInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.SecureStorageInterface;
import com.sollevia.bouygues.btv.core.gson.GsonFactory;
import com.sollevia.bouygues.btv.core.gson.GsonXmlFactory;
import com.sollevia.bouygues.btv.core.pfsproxy.ProxyFactory;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.player.apiclient.MaintainStreamUrlApiClient;
import com.sollevia.bouygues.btv.remote.apiclinet.FindDeviceInNetworkApiClinet;
import com.sollevia.bouygues.btv.remote.miami.DiscoveryManager;
import com.sollevia.bouygues.btv.remote.sensation.apiclient.SensationApiClient;

import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@dagger.Module
public class ApplicationModule {

    /**
     * Holds the application-level context rather than the one passed in, so long-lived singletons
     * that keep it do not hold an Activity alive.
     */
    private Context context;
    /**
     * Captured once when the module is constructed. eventBus() returns this same default bus, so
     * injected code and code calling EventBus.getDefault() post to one bus.
     */
    private EventBus eventBus = EventBus.getDefault();

    public ApplicationModule(Context applicationContext) {
        this.context = applicationContext.getApplicationContext();
    }

    @Provides
    @Singleton
    public Context applicationContext() {
        return context;
    }

    @Provides
    @Singleton
    public Gson gson() {
        return new GsonFactory().buildGson();
    }

    @Provides
    @Singleton
    public PfsProxyInterface pfsProxy() {
        // These three providers each build their own ProxyFactory and share no factory instance
        // between them.
        return new ProxyFactory().buildPfsProxy();
    }

    @Provides
    @Singleton
    public PfsLoggerInterface logger() {
        return new ProxyFactory().buildPfsLogger();
    }

    @Provides
    @Singleton
    public SecureStorageInterface SecureStorage() {
        return new ProxyFactory().buildPfsSecureStorage();
    }

    @Provides
    @Singleton
    public BouyguesNetworkVerificationClient bouyguesNetworkVerificationClient(ApiClientFactory apiClientFactory) {
        // System.getProperty falls back to the default when the property is unset. Setting the
        // property only has an effect if it happens before this first runs, because the client is
        // then cached as a singleton.
        return apiClientFactory.buildService(System.getProperty("btv.bouyguesNetworkVerificationUrl", "http://router.example"), BouyguesNetworkVerificationClient.class);
    }

    @Provides
    @Singleton
    public SensationApiClient sensationApiClient(ApiClientFactory apiClientFactory) {
        // This client and findDeviceInNetworkApiClinet read the same property key and default, so
        // both always point at the same base URL.
        return apiClientFactory.buildService(System.getProperty("btv.routerUrl", "http://router.example"), SensationApiClient.class);
    }

    @Provides
    @Singleton
    public FindDeviceInNetworkApiClinet findDeviceInNetworkApiClinet(ApiClientFactory apiClientFactory) {
        return apiClientFactory.buildService(System.getProperty("btv.routerUrl", "http://router.example"), FindDeviceInNetworkApiClinet.class);
    }

    @Provides
    @Singleton
    public GsonXml gsonXml() {
        return new GsonXmlFactory().gsonXml();
    }

    @Provides
    @Singleton
    public EventBus eventBus() {
        return eventBus;
    }

    @Provides
    @Singleton
    public Discoverer discoverer() {
        // Built with the application context, and created once because the binding is scoped.
        return new Discoverer(context);
    }

    @Provides
    @Singleton
    public NsdManager nsdManager() {
        // The cast is needed because getSystemService returns Object.
        return (NsdManager) context.getSystemService(Context.NSD_SERVICE);
    }

    @Provides
    @Singleton
    public DiscoveryManager discoveryManager() {
        // This calls nsdManager() directly instead of taking an NsdManager parameter. The
        // NsdManager therefore comes from a fresh getSystemService call made outside Dagger, not
        // from the cached binding.
        return new DiscoveryManager(context, nsdManager());
    }

    @Provides
    @Singleton
    public AppleCountryServiceClient appleCountryServiceClient(ApiClientFactory apiClientFactory) {
        return apiClientFactory.buildService(System.getProperty("btv.appleCountryServiceUrl", "http://gsp1.apple.com/"), AppleCountryServiceClient.class);
    }

    @Provides
    @Singleton
    public MaintainStreamUrlApiClient maintainStreamUrlApiClient(ApiClientFactory apiClientFactory) {
        // This reads the same property key and default as appleCountryServiceClient, so overriding
        // that key moves both clients to the new base URL.
        return apiClientFactory.buildService(System.getProperty("btv.appleCountryServiceUrl", "http://gsp1.apple.com/"), MaintainStreamUrlApiClient.class);
    }

}
