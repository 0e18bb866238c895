/*
 * Sends one HTTP request through the given HttpClient with the shared context. The answer's body
 * is read as UTF-8 text before the status is checked, so a failure's body can go into the
 * RestClientException it throws. isNetworkAvailable is a separate check of the active connection.
 */
package fr.priremex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fr.priremex.HttpContextManager;
import fr.priremex.exception.RestClientException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * HTTP calls of the sign-in and box web services: one request with the application's Basic
 * credentials, the shared cookie store (HttpContextManager), and the answer as text.
 */
public class NetworkConnection {

	public static final int VERB_GET = 0;
	public static final int VERB_POST = 1;
	public static final int VERB_PUT = 2;
	public static final int VERB_DELETE = 3;

	/** The answer's body, and its headers when they were asked for. */
	public static class NetworkConnectionResult {
		public String mResult;
		public Header[] mHeaders;
	}

	/**
	 * False when there is no active network or it is not connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Sends one request: form parameters or a text body, extra headers, query parameters, and
	 * Basic authentication with the application id and password when an id is given. A status
	 * other than 2xx throws a RestClientException with that status (and the Location of a
	 * redirection).
	 */
	public static NetworkConnectionResult retrieveStringAndHeadersFromAuthService(String url, int verb,
			BasicScheme scheme, Map<String, String> params, String body, List<Header> headers,
			Map<String, String> urlParams, boolean withResponseHeaders, HttpClient client,
			String appId, String appPwd) throws RestClientException, IOException, URISyntaxException {
		URIBuilder uri = new URIBuilder(url);
		if (urlParams != null) {
			for (Map.Entry<String, String> param : urlParams.entrySet()) {
				uri.addParameter(param.getKey(), param.getValue());
			}
		}
		HttpRequestBase request;
		// Any verb value other than GET, PUT or DELETE is sent as POST.
		switch (verb) {
			case VERB_GET:
				request = new HttpGet(uri.build());
				break;
			case VERB_PUT:
				request = new HttpPut(uri.build());
				break;
			case VERB_DELETE:
				request = new HttpDelete(uri.build());
				break;
			default:
				request = new HttpPost(uri.build());
				break;
		}
		// Only POST and PUT carry a body here. The text body wins over form parameters when both
		// are given.
		if (request instanceof HttpEntityEnclosingRequestBase) {
			if (body != null) {
				((HttpEntityEnclosingRequestBase) request).setEntity(new StringEntity(body, "UTF-8"));
			} else if (params != null) {
				List<NameValuePair> form = new ArrayList<NameValuePair>();
				for (Map.Entry<String, String> param : params.entrySet()) {
					form.add(new BasicNameValuePair(param.getKey(), param.getValue()));
				}
				((HttpEntityEnclosingRequestBase) request).setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
			}
		}
		if (headers != null) {
			for (Header header : headers) {
				request.addHeader(header);
			}
		}
		// The Authorization header is added only when both an application id and a scheme are
		// passed; otherwise the request goes out without Basic credentials.
		if (appId != null && scheme != null) {
			try {
				request.addHeader(scheme.authenticate(new UsernamePasswordCredentials(appId, appPwd), request,
						HttpContextManager.getSharedInstance()));
			} catch (AuthenticationException e) {
				throw new RestClientException("Basic authentication", e);
			}
		}

		HttpResponse response = client.execute(request, HttpContextManager.getSharedInstance());
		int status = response.getStatusLine().getStatusCode();
		// A response with no entity gives an empty string, not null.
		String text = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
		// A 3xx that reaches this point throws with its status, body and the Location value, or
		// null when the header is absent.
		if (status >= 300 && status < 400) {
			Header location = response.getFirstHeader("Location");
			throw new RestClientException(status, text, location == null ? null : location.getValue());
		}
		// Covers 1xx as well as 4xx and 5xx, so only 2xx returns normally.
		if (status < 200 || status >= 300) {
			throw new RestClientException(status, text);
		}
		NetworkConnectionResult result = new NetworkConnectionResult();
		result.mResult = text;
		// mHeaders stays null unless headers were asked for.
		if (withResponseHeaders) {
			result.mHeaders = response.getAllHeaders();
		}
		return result;
	}
}
