/*
 * Runs two DNS-SD service discoveries through NsdManager, one for the Anymote service type and one
 * for the Android TV remote type. Every service found is reported to the single stored
 * IDiscoveryListener, with true for Anymote and false for Android TV. discoverAnymote stores the
 * listener and starts both discoveries; remove stops both.
 */
package com.sollevia.bouygues.btv.remote.miami;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.sollevia.bouygues.btv.core.log.Logger;

public class DiscoveryManager {
    /**
     * The service type for Anymote applications.
     */
    private static final String SERVICE_TYPE = "_anymote._tcp.";

    /**
     * The service type for Android TV.
     */
    private static final String SERVICE_TYPE_ANDROID_TV = "_androidtvremote._tcp.";

    private NsdManager nsdManager;
    private NsdManager nsdManagerTv;

    private IDiscoveryListener mListener;

    /**
     * The listener notified when a service is discovered.
     */
    public interface IDiscoveryListener {
        /**
         * Callback to be called when anymote discovery finds a result.
         *
         * @param isAnymote - {@code true} for an Anymote service, {@code false} for an Android TV remote service
         */
        void onAnymoteResult(Boolean isAnymote);
    }

    public DiscoveryManager(Context context, NsdManager mNsdManager) {
        nsdManager = mNsdManager;
        // Both fields hold the same NsdManager. The two discoveries stay apart because each is
        // registered with its own listener object.
        nsdManagerTv = mNsdManager;
    }

    public void discoverAnymote(IDiscoveryListener listener) {
        mListener = listener;

        // If the manager is null, no discovery starts, but the listener is still stored.
        if (nsdManager != null && nsdManagerTv != null) {
            // If the first discoverServices call throws, for instance because its listener is
            // already registered, the second is never attempted.
            try {
                nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
                nsdManagerTv.discoverServices(SERVICE_TYPE_ANDROID_TV, NsdManager.PROTOCOL_DNS_SD, discoveryTvListener);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    public void remove() {
        if (nsdManager != null && nsdManagerTv != null) {
            try {
                // A failure in the first stop skips the second. mListener is not cleared, so later
                // callbacks still reach it.
                nsdManager.stopServiceDiscovery(discoveryListener);
                nsdManagerTv.stopServiceDiscovery(discoveryTvListener);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    private DiscoveryListener discoveryListener = new DiscoveryListener() {
        @Override
        public void onServiceFound(NsdServiceInfo serviceInfo) {
            // Guards against a service being found before any listener was stored.
            if (mListener != null) {
                mListener.onAnymoteResult(true);
            }
        }
    };

    private DiscoveryListener discoveryTvListener = new DiscoveryListener() {
        @Override
        public void onServiceFound(NsdServiceInfo serviceInfo) {
            if (mListener != null) {
                mListener.onAnymoteResult(false);
            }
        }
    };
}
