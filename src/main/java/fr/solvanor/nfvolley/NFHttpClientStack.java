package fr.solvanor.nfvolley;

import android.util.Log;

import com.android.volley.toolbox.HttpClientStack;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.auth.RFC2617Scheme;

/**
 * HttpClient-based stack that adds an authentication header to every request once credentials are
 * set.
 */
public class NFHttpClientStack extends HttpClientStack {

	private static final String LOG_TAG = NFHttpClientStack.class
			.getSimpleName();

	private String mConsumerKey;
	private String mConsumerPassword;
	private RFC2617Scheme mAuthentSheme;

	public NFHttpClientStack(HttpClient client) {
		super(client);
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

	/**
	 * Inject the authentification header (digest or OAuth or other)
	 * 
	 * @param request
	 *            The request
	 */
	private void performHeaderChallenge(HttpUriRequest request) {
		// Without both login and password, no header is added and the request goes out unchanged.
		if ((mConsumerKey == null) || (mConsumerPassword == null)) {
			return;
		}

		try {
			// Basic is the default scheme; it is stored, so later calls reuse it.
			if (mAuthentSheme == null) {
				mAuthentSheme = new BasicScheme();
			}
			// On AuthenticationException the error is only logged, and the request is sent without
			// the header.
			Header buff = mAuthentSheme
					.authenticate(new UsernamePasswordCredentials(mConsumerKey,
							mConsumerPassword), request);
			request.addHeader(buff);
		} catch (AuthenticationException e) {
			Log.e(LOG_TAG, "digest generation error", e);
		}
	}

	/**
	 * Called before the request is executed using the underlying HttpClient.
	 * 
	 * <p>
	 * Overwrite in subclasses to augment the request.
	 * </p>
	 */
	@Override
	protected void onPrepareRequest(HttpUriRequest request) throws IOException {
		// The header is added after the parent has prepared the request.
		super.onPrepareRequest(request);
		performHeaderChallenge(request);
	}
}
