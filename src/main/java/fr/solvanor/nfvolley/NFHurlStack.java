/*
 * Extends Volley's HurlStack so that each request carries extra headers: an authorization header
 * built from an RFC 2617 scheme and stored credentials, when all three are set, then a User-Agent.
 * performRequest builds the authorization header against a throwaway HEAD request and merges it
 * into the extra-header map before delegating to the base stack. The user agent is kept in a
 * static field, so constructing any instance changes the value every instance sends.
 */
package fr.solvanor.nfvolley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.auth.RFC2617Scheme;

public class NFHurlStack extends HurlStack {

	private static final String LOG_TAG = NFHurlStack.class.getSimpleName();
	/**
	 * Static: the most recently constructed instance's agent applies to all instances.
	 */
	private static String sUgerAgent = "userAgent";
	private RFC2617Scheme mAuthentSheme;
	private String mConsumerKey;
	private String mConsumerPassword;

	public NFHurlStack(String userAgent) {
		sUgerAgent = userAgent;
	}

	/**
	 * Authentification parameter.
	 * 
	 * @param authentSheme
	 *            The authentification scheme.
	 * @param consumerKey
	 *            Authentification login
	 * @param consumerSecret
	 *            Authentification password
	 */
	public void setAuthentParameters(RFC2617Scheme authentSheme,
			String consumerKey, String consumerSecret) {
		this.mAuthentSheme = authentSheme;
		this.mConsumerKey = consumerKey;
		this.mConsumerPassword = consumerSecret;
	};

	@Override
	public HttpResponse performRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException,
			AuthFailureError {
		// Ajout d'authentification
		if ((mAuthentSheme != null) && (mConsumerKey != null)
				&& (mConsumerPassword != null)) {
			// A null scheme means no authorization header is added; there is no default scheme.
			try {
				// The header is computed without the real request's method or URI.
				HttpHead tmpRequest = new HttpHead();
				Header buff = mAuthentSheme
						.authenticate(new UsernamePasswordCredentials(
								mConsumerKey, mConsumerPassword), tmpRequest);
				if (additionalHeaders == null) {
					additionalHeaders = new HashMap<String, String>();
				}
				// When the caller passed a map, it is changed in place, and any header of the same
				// name is overwritten.
				additionalHeaders.put(buff.getName(), buff.getValue());
			} catch (AuthenticationException e) {
				// On failure the request is still sent, only without the authorization header.
				Log.e(LOG_TAG, "digest generation error", e);
			}
		}
		// Ajout userAgent
		if (additionalHeaders == null) {
			additionalHeaders = new HashMap<String, String>();
		}
		// Always set, and it replaces any User-Agent the caller supplied.
		additionalHeaders.put("User-Agent", sUgerAgent);

		if (VolleyLog.DEBUG) {
			for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
				// Credentials are not written to the log
				VolleyLog.v("%s => %s", entry.getKey(),
						"Authorization".equalsIgnoreCase(entry.getKey()) ? "***"
								: entry.getValue());
			}
		}

		return super.performRequest(request, additionalHeaders);
	}

}
