/*
 * Runs on its own thread to probe repeatedly whether a nanoCDN answers at one host, and on success
 * hands that host to the metric manager. Failed probes are retried after longer and longer sleeps
 * until four have failed. The volatile flag is shared with stopResolving, which another thread may
 * call to end the loop.
 */
package tv.zenmetor.analytics.request;

import tv.zenmetor.analytics.MetricManagerCmn;
import tv.zenmetor.analytics.RedirectorCDNManager;
import tv.zenmetor.logger.LoggerManager;

public class HostResolvingAsyncTask extends Thread{

    private String host;
    private volatile boolean resolving;
    public static final int HOST_RESOLVING_INTERVAL = 10000; //10 seconds
    private int retryCount;

    public HostResolvingAsyncTask(String hostName) {
        this.host = hostName;
        this.resolving = true;
    }

    @Override
    public void run()
    {
        retryCount = 0;
        while (resolving) {
            String result = null;
            LoggerManager.getInstance().printMetricsDebugLogs("Starting resolving nanoCDN with host: '" + host + "'");
            result = RedirectorCDNManager.getInstance().checkNanoCDNExists(host, 1000);
            // The flag is checked again because stopResolving may have run during the probe; a
            // late result is then dropped and only an error is logged.
            if (resolving) {
                if (result != null) {
                    LoggerManager.getInstance().printMetricsInfoLogs("Found nanoCDN with host: '" + host + "'");
                    MetricManagerCmn.getMetricManager().setNanoCdnHost(host);
                    resolving = false;
                }
                else {
                    retryCount++;
                    LoggerManager.getInstance().printMetricsDebugLogs("Retry resolving nanoCDN with host: '" + host + "' retry:" + retryCount);
                    if (retryCount < 4) {
                        try {
                            // Waits grow linearly: after the first failure 10000 ms, then 20000,
                            // then 30000; the fourth failure stops resolving.
                            Thread.sleep(retryCount * HOST_RESOLVING_INTERVAL);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        LoggerManager.getInstance().printMetricsInfoLogs("Can't found nanoCDN with host: '" + host + "'");
                        stopResolving();
                    }
                }
            }
            else {
                LoggerManager.getInstance().printRedirectorDebugLogs("Error while resolving nanoCDN with host: '" + host + "'");
            }
        }
    }

    public void stopResolving() {
        // The message is logged only when resolving had already stopped.
        if (!resolving) {
            LoggerManager.getInstance().printMetricsDebugLogs("Host resolving stopped for '" + host + "'");
        }
        resolving = false;
    }
}
