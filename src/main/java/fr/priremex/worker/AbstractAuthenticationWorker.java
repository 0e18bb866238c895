/*
 * Base for workers that get an OAuth token from the authentication service at mUrl. Subclasses
 * build a password-grant parameter map, and start(token) builds a refresh-token grant. Both go
 * through sendRequestAndHandleResult, which posts the parameters with basic authentication using
 * the app credentials and a generated user agent, then parses the reply into a ResponseToken. Some
 * HTTP errors become an error token, and other failures return null.
 */
package fr.priremex.worker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.util.Log;

import fr.priremex.config.Config;
import fr.priremex.exception.RestClientException;
import fr.priremex.factory.OAuthFactory;
import fr.priremex.model.ResponseToken;
import fr.priremex.util.NetworkConnection;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.impl.auth.BasicScheme;
import org.json.JSONException;

/**
 * This class is used for authentication.
 * 
 */
public abstract class AbstractAuthenticationWorker {

	/**
	 * The tag is ExplicitAuthenticationWorker's simple name, so logs from every subclass appear
	 * under that name.
	 */
	protected static final String LOG_TAG = ExplicitAuthenticationWorker.class.getSimpleName();

	protected static final String PARAM_GRANT_TYPE = "grant_type";
	protected static final String PARAM_USERNAME = "username";
	protected static final String PARAM_PASSWORD = "password";

	protected static final String PARAM_REFRESH_TOKEN = "refresh_token";

	protected Context mContext;
	protected String mUrl;
	protected String mAppLogin;
	protected String mAppPassword;

	/**
	 * appLogin and appPassword are the app's own credentials and go with every request next to the
	 * BasicScheme.
	 */
	public AbstractAuthenticationWorker(String appLogin, String appPassword, Context ctx, String url) {
		mContext = ctx;
		mUrl = url;
		mAppLogin = appLogin;
		mAppPassword = appPassword;
	}
	
	public ResponseToken start(String token) throws IllegalStateException, IOException, URISyntaxException, JSONException{
		// The map holds two entries: grant_type set to refresh_token, and the token itself.
		HashMap<String, String> params = new HashMap<String, String>(3);
		params.put(PARAM_GRANT_TYPE, "refresh_token");
		params.put(PARAM_REFRESH_TOKEN, token);
		ResponseToken returnedToken = sendRequestAndHandleResult(params);
		return returnedToken;
	}

	public abstract ResponseToken start(String username, String password) throws IllegalStateException, IOException,
			URISyntaxException, JSONException;

	/**
	 * Builds "PRODUCT(MODEL;Android/RELEASE/language) (appName/version)". The app name is read
	 * from the manifest meta-data. If the package lookup fails, version stays "" and appName is
	 * appended as "null".
	 */
	protected static final String generateUserAgent(Context context) {
		StringBuilder sb = new StringBuilder(Build.PRODUCT);

		PackageManager pm = context.getPackageManager();
		String version = "";
		String appName = null;
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			appName = ai.metaData.getString("fr.allano.app.name");
		} catch (PackageManager.NameNotFoundException e) {
			if (Config.DEBUG_LOGS_ENABLED) {
				Log.d(LOG_TAG, "NameNotFoundException", e);
			}
		}

		sb.append("(").append(Build.MODEL).append(";Android/").append(Build.VERSION.RELEASE).append("/");
		Locale locale = context.getResources().getConfiguration().locale;
		sb.append(locale.getLanguage());

		sb.append(") ").append("(").append(appName).append("/").append(version).append(")");
		if (Config.DEBUG_LOGS_ENABLED) {
			Log.d(LOG_TAG, "user agent: " + sb.toString());
		}
		return sb.toString();
	}

	/**
	 * Outcomes by status: 401 gives a new token with INVALID_REQUEST, 302 retries once at the
	 * Location URL, and 400 parses the error body. Any other status, a missing Location or a
	 * failed retry returns null. Other exception types propagate.
	 */
	protected ResponseToken sendRequestAndHandleResult(Map<String, String> params) throws IllegalStateException, IOException,
			URISyntaxException, JSONException {
		ResponseToken token = null;
		AndroidHttpClient client = AndroidHttpClient.newInstance(generateUserAgent(mContext));
		
		BasicScheme basicScheme = new BasicScheme();
		
		try {
			NetworkConnection.NetworkConnectionResult networkConnectionResult =  NetworkConnection.retrieveStringAndHeadersFromAuthService(mUrl,
					NetworkConnection.VERB_POST, basicScheme, params, null, null, null, true, client, mAppLogin, mAppPassword);
			token = OAuthFactory.getOAuthResponse(networkConnectionResult.mResult);
		} catch (RestClientException rce) {
			// AuthentPopUpActivity shows INVALID_REQUEST with the same message as INVALID_GRANT.
			if (rce.mStatusCode == 401) {
				token = new ResponseToken();
				token.mErrorCode = ResponseToken.INVALID_REQUEST;
			} else if (rce.mStatusCode == 302) {
				String location = rce.getRedirectionUrl();
				if (location != null) {
					try {
						// The retry passes false where the first call passed true. A
						// RestClientException here is only logged, so token stays null.
						NetworkConnection.NetworkConnectionResult networkConnectionResult =  NetworkConnection.retrieveStringAndHeadersFromAuthService(location,
								NetworkConnection.VERB_POST, basicScheme, params, null, null, null, false, client, mAppLogin, mAppPassword);
						token = OAuthFactory.getOAuthResponse(networkConnectionResult.mResult);
					} catch (RestClientException rce2) {
						if (Config.ERROR_LOGS_ENABLED) {
							Log.e(LOG_TAG, "start", rce2);
						}
					}
				}
			} else if (rce.mStatusCode == 400) {
				// For a 400 the response body arrives as the exception message and is parsed as an
				// OAuth error reply.
				token = OAuthFactory.getOAuthResponse(rce.getMessage());
			}
		} finally {
			// The client is closed after the retry too, because the retry runs inside the same
			// try.
			client.close();
		}
		return token;
	}

}
