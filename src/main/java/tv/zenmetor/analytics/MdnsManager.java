/*
 * Finds nanoCDN services on the local network over mDNS (DNS-SD) and hands confirmed hosts to the
 * metrics manager. A single shared instance is started once with a context: it takes the NSD
 * service, records the current Wi-Fi SSID, registers itself for Wi-Fi network-state broadcasts and
 * starts discovery. Each found service is resolved to an IP address, checked through
 * RedirectorCDNManager and, if confirmed, added as a nanoCDN host. A reconnect to a different SSID
 * restarts discovery, and release unregisters the receiver and stops discovery.
 */
package tv.zenmetor.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;

import tv.zenmetor.logger.LoggerManager;

public class MdnsManager extends BroadcastReceiver
{

    /**
     * DNS-SD service type browsed by discoverServices over PROTOCOL_DNS_SD.
     */
    public static final String MDNS_NANOCDN_SERVICE_TYPE = "_nanocdn._tcp";


    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one
     * instance.
     */
    private static MdnsManager mdnsInstance = null;

    /**
     * Set by init and cleared by release; it stops a second init from registering the receiver and
     * starting discovery again.
     */
    private boolean initialized = false;

    private NsdManager nsdManager = null;
    private NsdManager.DiscoveryListener discoveryListener = null;
    private NsdManager.ResolveListener resolveListener = null;

    /**
     * Last SSID seen, compared in onReceive to detect a move to another network; the first value
     * comes from init without any quote check.
     */
    private String ssid = null;


    private MdnsManager()
    {
    }


    public static synchronized MdnsManager getInstance()
    {
        if( mdnsInstance==null )
        {
            mdnsInstance = new MdnsManager();
        }

        return mdnsInstance;
    }



    /**
     * Needs a non-null context; without one it logs and returns before setting initialized, so a
     * later call with a context can still start.
     */
    public synchronized void init(Context context)
    {
        // Start if not initialized
        if( context == null )
        {
            LoggerManager.getInstance().printMetricsErrorLogs("mdns: can't start without context. Call SmartLib.setContext(context) to init the context");
            return;
        }

        if( initialized == false )
        {
            // Init on first init command
            initialized = true;

            // Must be set before discoverServices below, which calls into nsdManager.
            nsdManager =  (NsdManager )context.getSystemService(Context.NSD_SERVICE);

            ssid = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // Registered on the application context, the same context release unregisters from.
            context.getApplicationContext().registerReceiver(this, intentFilter);

            initializeResolveListener();

            discoverServices();

        }
    }

    /**
     * A new resolve listener is built for every found service. A resolved host is added as a nanoCDN
     * host only when RedirectorCDNManager confirms it.
     */
    public void initializeResolveListener() {
        resolveListener = new NsdManager.ResolveListener() {

            @Override
            public final void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                LoggerManager.getInstance().printMetricsDebugLogs("mdns: resolve failed...");
            }

            @Override
            public final void onServiceResolved(NsdServiceInfo serviceInfo) {
                String svcName = serviceInfo.getServiceName();
                String ipAddress = serviceInfo.getHost().getHostAddress();
                LoggerManager.getInstance().printMetricsDebugLogs("mdns: found service " + svcName + " ip:" + ipAddress);
                boolean exists = RedirectorCDNManager.getInstance().checkNanoCDNExists(ipAddress);
                if (exists) {
                    MetricManagerCmn.getMetricManager().addNanoCdnHost(ipAddress);
                }
            }

        };
    }

    public void initializeDiscoveryListener() {
        final MdnsManager owner = this;
        // The callbacks replace fields of the manager through owner, so a callback can compare
        // itself with the listener currently stored.
        discoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public final void onDiscoveryStarted(String regType) {
                LoggerManager.getInstance().printMetricsDebugLogs("mdns: Service discovery started");
            }
            @Override
            public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
                LoggerManager.getInstance().printMetricsDebugLogs("mdns: Discovery failed: Error code:" + errorCode);
                // Clears the field only if this listener is still the current one, so a late
                // failure from an older discovery does not drop a newer listener.
                if (owner.discoveryListener == this) {
                    owner.discoveryListener = null;
                }
            }
            @Override
            public final void onServiceFound(NsdServiceInfo service) {
                LoggerManager.getInstance().printMetricsDebugLogs("mdns: Service discovery success: " + service.getServiceName());
                String svcName = service.getServiceName();
                // A fresh resolve listener per found service, because NsdManager rejects a
                // listener that is already in use by another resolve.
                owner.initializeResolveListener();
                nsdManager.resolveService(service, owner.resolveListener);
            }
            @Override
            public final void onServiceLost(NsdServiceInfo service) {
                LoggerManager.getInstance().printMetricsDebugLogs("mdns: Service lost: " + service);
            }
            @Override
            public final void onDiscoveryStopped(String serviceType) {
                LoggerManager.getInstance().printMetricsDebugLogs("mdns: Discovery stopped: " + serviceType);
            }
            @Override
            public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
                LoggerManager.getInstance().printMetricsDebugLogs("mdns: Discovery failed: Error code:" + errorCode);
            }
        };
    }

    /**
     * Restarts discovery only when the broadcast reports a connected Wi-Fi network whose SSID is
     * double-quoted and differs from the stored one; for example stored "Home" (quoted) and new
     * "Office" (quoted) triggers discoverServices, while the same SSID again does nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            NetworkInfo.State wifiState = networkInfo.getState();
            if (wifiState == NetworkInfo.State.CONNECTED) {
                int netType =  networkInfo.getType();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        String newSsid = wifiManager.getConnectionInfo().getSSID();
                        // SSIDs not wrapped in double quotes, such as hex or unknown ones, are
                        // ignored and leave discovery as it is.
                        if (newSsid.startsWith("\"") && newSsid.endsWith("\"")) {
                            String quotedSsid = newSsid;
                            if (!quotedSsid.equals(ssid)) {
                                ssid = newSsid;
                                discoverServices();
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Stops any running discovery first, then builds a new listener, since NsdManager will not
     * start discovery with a listener already in use; requires init to have set nsdManager.
     */
    public void discoverServices() {
        stopDiscovery();
        initializeDiscoveryListener();
        nsdManager.discoverServices(MDNS_NANOCDN_SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }


    public boolean isInitialized()
    {
        return initialized;
    }

    /**
     * Nulling the listener after stopping makes a repeat call a no-op.
     */
    public void stopDiscovery() {
        if (discoveryListener != null) {
            nsdManager.stopServiceDiscovery(discoveryListener);
            discoveryListener = null;
        }
    }


    /**
     * Acts only while initialized and resets the flag, so a later init registers and discovers
     * again.
     */
    public void release(Context context)
    {
        if( initialized == true)
        {
            // Release all objects
            context.getApplicationContext().unregisterReceiver(this);
            stopDiscovery();
            initialized = false;
        }
    }

}
