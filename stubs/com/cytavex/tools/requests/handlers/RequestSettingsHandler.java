// Stand-in for the player SDK's request settings contract (com.cytavex.tools, not in the tree);
// DefaultRequestSettingsHandler in the tree implements it.
package com.cytavex.tools.requests.handlers;

import java.util.HashMap;
import org.apache.http.client.CookieStore;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public abstract class RequestSettingsHandler {
	public abstract int getConnectionTimeout();

	public abstract int getRetryCount();

	public abstract int getSocketTimeout();

	public abstract HttpParams getHttpParams();

	public abstract DefaultHttpClient getHttpClient();

	public abstract ClientConnectionManager getClientConnectionManager();

	public abstract String getDataDirPath();

	public abstract RequestFilePolicies getExistingFilePolicy();

	public abstract boolean isProgressListenerEnabled();

	public abstract boolean isRedirectListenerEnabled();

	public abstract boolean keepDataInMemory();

	public abstract HashMap<String, String> getCustomHeaders();

	public abstract String getUserAgent();

	public abstract void setUserAgent(String userAgent);

	public abstract int getBufferSize();

	public abstract boolean shouldEnsureSpaceBeforeStarting();

	public abstract boolean processDataOnTheFly(String contentType);

	public abstract DataProcessor getDataProcessor(String contentType);

	public abstract CookieStore getCookieStore();

	public abstract boolean useCookieStore();

	public abstract void saveCookies();

	public abstract boolean getContentOnError();

	public abstract CredentialsProvider getCredentials();

	public abstract void setCredentials(String username, String password);
}
