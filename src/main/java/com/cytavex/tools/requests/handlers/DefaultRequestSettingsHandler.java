/*
 * Supplies HTTP settings for Android requests: 10 s connect and 20 s read timeouts, 3 retries, a
 * user agent shared by all instances, and a thread-safe connection manager. That manager sends
 * http on port 80 through LgyPlainSocketFactory and https on port 443 through TlsSniSocketFactory.
 * The constructor settles the user agent before creating the manager, because the manager's
 * construction calls getHttpParams, which caches params holding the current timeouts and user
 * agent. getHttpClient later wraps that manager and those same params; the remaining getters
 * return fixed policy values.
 */
package com.cytavex.tools.requests.handlers;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import java.util.HashMap;
import java.util.List;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CookieStore;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class DefaultRequestSettingsHandler extends RequestSettingsHandler {

    @SuppressWarnings("unused")
    private static final String logTag = DefaultRequestSettingsHandler.class.getSimpleName();
    
    /**
     * Timeouts are in milliseconds: 10 * 1000 = 10 000 ms to connect, 20 * 1000 = 20 000 ms
     * waiting for data.
     */
    public static final int DEFAULT_CONNECTION_TIMEOUT = 10 * 1000;
    public static final int DEFAULT_SOCKET_TIMEOUT = 20 * 1000;
    public static final int DEFAULT_RETRY_COUNT = 3;

    private ThreadSafeClientConnManager connectionManager = null;
    private HttpParams httpParams;
    private DefaultHttpClient httpClient = null;
    private static String userAgent = null;
    protected BasicCookieStore mBasicCookieStore = null; // to keep the cookies around
    protected CredentialsProvider mCredentialsProvider = null;

    public DefaultRequestSettingsHandler(Context context, int keystoreResId) {
        super();

        // userAgent is static, so once one instance sets it, later instances skip this step. In a
        // process that is not the main one it stays null, and the check repeats for each new
        // instance.
        if (userAgent == null) {
            // only the app's main process takes the system http agent as user agent
            boolean mainProcess = false;
            // If the process list is null, mainProcess stays false and no user agent is set here.
            List<ActivityManager.RunningAppProcessInfo> pids = ((ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            if (pids != null) {
                for (ActivityManager.RunningAppProcessInfo rai : pids) {
                    // Both the pid and the process name must match, so another process of the app
                    // whose name differs from the package name is not treated as the main one.
                    if (rai.pid == android.os.Process.myPid() && rai.processName.equals(context.getPackageName())) {
                        mainProcess = true;
                        break;
                    }
                }
            }
            
            if (mainProcess) {
                // The system http.agent property is used when present; the fixed string is used
                // only when that property is absent.
                if ( (userAgent=System.getProperty("http.agent")) == null ) {
                    userAgent = "IDVIU/RequestManagementLibrary";
                }
            }
        }

        // registers schemes for both http and https
        SchemeRegistry schemeRegistry = new SchemeRegistry();

        // Plain http goes through the factory that retries a host of the form
        // "digits.digits.digits.digits.<domain>" with just the leading address.
        LgyPlainSocketFactory lgySocketFactory = new LgyPlainSocketFactory();
        schemeRegistry.register(new Scheme("http", lgySocketFactory, 80));

        // https goes through the factory that sets the SNI host name and checks the peer's host
        // name against its certificate.
        TlsSniSocketFactory tlsSniSocketFactory = new TlsSniSocketFactory();
        schemeRegistry.register(new Scheme("https", tlsSniSocketFactory, 443));

        // getHttpParams runs here for the first time, so the cached params capture whatever user
        // agent is current, possibly null.
        connectionManager = new ThreadSafeClientConnManager(getHttpParams(), schemeRegistry);
    }

    @Override
    public int getConnectionTimeout() {
        return DEFAULT_CONNECTION_TIMEOUT;
    }

    @Override
    public int getRetryCount() {
        return DEFAULT_RETRY_COUNT;
    }
    
    @Override
    public int getSocketTimeout() {
        return DEFAULT_SOCKET_TIMEOUT;
    }

    @Override
    public synchronized HttpParams getHttpParams() {
        // Built once under the lock, then the same object is returned, so setUserAgent changes the
        // params this instance already uses.
        if (httpParams == null) {
            HttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, getConnectionTimeout());
            HttpConnectionParams.setSoTimeout(params, getSocketTimeout());
            HttpProtocolParams.setUserAgent(params, getUserAgent());

            httpParams = params;
        }
        return httpParams;
    }

    @Override
    public DefaultHttpClient getHttpClient() {
        // Created on first call from the shared connection manager and the cached params.
        if (httpClient == null) {
            httpClient = new DefaultHttpClient(getClientConnectionManager(), getHttpParams());
        }
        return httpClient;
    }

    @Override
    public ClientConnectionManager getClientConnectionManager() {
        return connectionManager;
    }

    @Override
    public String getDataDirPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
    
    @Override
    public RequestFilePolicies getExistingFilePolicy() {
    	return RequestFilePolicies.RESUME;
    }

    @Override
    public boolean isProgressListenerEnabled() {
        return false;
    }

    @Override
    public boolean isRedirectListenerEnabled() {
        return true;
    }

    @Override
    public boolean keepDataInMemory() {
        return true;
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        return null;
    }

    @Override
    public String getUserAgent() {
        // May be null in a non-main process unless setUserAgent has been called.
        return userAgent ;
    }

    public void setUserAgent(String userAgent) {
        // The static field changes for every instance, but only this instance's cached params are
        // updated; params already built by other instances keep the old value.
        DefaultRequestSettingsHandler.userAgent = userAgent;
        HttpProtocolParams.setUserAgent(getHttpParams(), userAgent);
    }
    
    @Override
    public int getBufferSize() {
        // 28672 bytes, i.e. 28 × 1024.
        return 28672;
    }

    @Override
    public boolean shouldEnsureSpaceBeforeStarting() {
        return true;
    }

    @Override
    public boolean processDataOnTheFly(String contentType) {
        return false;
    }

    @Override
    public DataProcessor getDataProcessor(String contentType) {
        return null;
    }

    @Override
    public CookieStore getCookieStore() {
        // This class never assigns mBasicCookieStore, so the result is null unless a subclass sets
        // it; useCookieStore returns false in any case.
        return this.mBasicCookieStore;
    };

    @Override
    public boolean useCookieStore() {
        return false;
    };

    @Override
    public void saveCookies() {
    };
    
    @Override
    public boolean getContentOnError() {
    	return true;
    }

    @Override
    public CredentialsProvider getCredentials() {
        return mCredentialsProvider;
    };

    public void setCredentials(String credentialUsername, String credentialPassword) {
        // Each call replaces any earlier provider, and the credentials apply to every host and
        // port.
        mCredentialsProvider = new BasicCredentialsProvider();
        mCredentialsProvider.setCredentials(new AuthScope(AuthScope.ANY_HOST, AuthScope.ANY_PORT),
                new UsernamePasswordCredentials(credentialUsername, credentialPassword));
    }

}
