/*
 * Single shared facade for the player side: init hands the player, listener and server settings to
 * the metric manager and starts the multipath manager when multipath is on, while the remaining
 * calls forward to those managers. init must run before getURL and release, because the multipath
 * flag they read is set there. setForceTeardown must come before the Context form of init, which
 * reads the value once. getURL asks the metric manager for a redirected URL and, with multipath
 * on, rewrites that URL and hands the rewrite back. The user agent and custom parameters are only
 * held here and read back through their getters.
 */
package tv.zenmetor.analytics;

import android.content.Context;

import java.util.HashMap;

public class SmartLib {
	private static SmartLib instance;
	/**
	 * Set by every init call and read by getURL and release; release does not reset it.
	 */
	private boolean multipathEnabled;
	/**
	 * Read only by the Context form of init, where it is compared with 1.
	 */
	private int forceTeardown = 0;
	private String userAgent;
	/**
	 * The getter returns this map itself rather than a copy, so callers can change the stored
	 * parameters.
	 */
	private final HashMap<String, String> customParameters = new HashMap<String, String>();

	public static synchronized SmartLib getInstance() {
		if (instance == null) {
			instance = new SmartLib();
		}
		return instance;
	}

	/**
	 * The multipath flag is stored before delegating, so later getURL and release calls act on the
	 * value from the most recent init.
	 */
	public synchronized void init(Object player, Object listenerSML, String analyticsServerURL, boolean enableMultipath, boolean forceTeardown, String serverHostname, String bkmHostName) {
		multipathEnabled = enableMultipath;
		MetricManagerCmn.getMetricManager().init(player, listenerSML, analyticsServerURL, enableMultipath, forceTeardown, serverHostname, bkmHostName);

		if (enableMultipath) {
			MultipathManager.getInstance().init();
		}
	}

	/**
	 * Newer form of init: the context comes with it, multipath is off, and keep-alives/teardown are
	 * forced when forceTeardown is 1.
	 */
	public synchronized void init(Context context, Object player, Object listenerSML, String analyticsServerURL, String serverHostname, String bkmHostName) {
		setContext(context);
		// Calls the other synchronized init while already holding this monitor; Java monitors are
		// reentrant, so this does not block.
		init(player, listenerSML, analyticsServerURL, false, forceTeardown == 1, serverHostname, bkmHostName);
	}

	/** 1 forces keep-alives and teardown at the next init, -1 or 0 leaves them to the session. */
	public void setForceTeardown(int forceTeardown) {
		this.forceTeardown = forceTeardown;
	}

	public int getForceTeardown() {
		return forceTeardown;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getUserAgent() {
		return userAgent;
	}

	/** Extra values that describe the next sessions (content type, provider...). */
	public void setCustomParameter(String key, String value) {
		customParameters.put(key, value);
	}

	public HashMap<String, String> getCustomParameters() {
		return customParameters;
	}

	/**
	 * When multipath is off, or the metric manager returns null or an empty string, that value is
	 * returned as is. Only a non-empty URL is rewritten, and the rewritten URL is also stored back
	 * in the metric manager.
	 */
	public String getURL(String manifest_url) {
		String redirectUrl = MetricManagerCmn.getMetricManager().startStreamingSessionWithRedirect(manifest_url);
		if (multipathEnabled && redirectUrl != null && !redirectUrl.isEmpty()) {
			redirectUrl = MultipathManager.getInstance().rewriteUrl(redirectUrl);
			MetricManagerCmn.getMetricManager().setRedirectUrl(redirectUrl);
		}
		return redirectUrl;
	}

	public String getQuery() {
		return MetricManagerCmn.getMetricManager().getQuery();
	}

	public void startStreamingSession(String contentUrl, String observerURL) {
		MetricManagerCmn.getMetricManager().startStreamingSession(contentUrl, observerURL);
	}

	public void startStreamingSession(String contentUrl) {
		MetricManagerCmn.getMetricManager().startStreamingSession(contentUrl);
	}

	public void stopStreamingSession() {
		MetricManagerCmn.getMetricManager().stopStreamingSession();
	}

	public void release() {
		MetricManagerCmn.getMetricManager().release();
		
		// The multipath manager is released only if the most recent init enabled it.
		if (multipathEnabled){
			MultipathManager.getInstance().release();
		}
	}

	public String getVersion() {
		return "02.01.01-" + MetricManagerCmn.getMetricManager().getVersion();
	}

	public void registerOSDstatistics(final Listener debugListener) {
		MetricManagerCmn.getMetricManager().setSessionListener(debugListener);
	}

	/**
	 * Returns the metric manager itself, typed as Object.
	 */
	public Object getListener() {
		return MetricManagerCmn.getMetricManager();
	}
	
	public void setContext(Context context) {
		MetricManagerCmn.getMetricManager().setContext(context);
	}
	
	public void setMaxBitrateKbps(int maxBitrateKbps) {
		NanoCdnManager.getInstance().setMaxBitrate(maxBitrateKbps);
	}

	// Interface of the SML listener
	public interface Listener {
		public void onSessionEndsWithMetric(String metricSubmited);
	}
}
