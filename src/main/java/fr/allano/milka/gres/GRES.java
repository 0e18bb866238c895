/*
 * Each public fetch first checks that initialize() has been called, reports bad input to the
 * listener at once, then builds a GET URL from the configured EPG or service plan address and
 * hands it to send(). send() wraps the listener in an uncached toolkit request, decodes the body
 * and copies the headers on Volley's worker, and maps failures to a 404 code or a generic one. The
 * shared queue is set up on first use if nothing else has done so.
 */
package fr.allano.milka.gres;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import fr.allano.milka.gres.config.Config;
import fr.allano.milka.gres.listener.GRESListener;
import fr.allano.milka.gres.model.GRESErrorCode;
import fr.allano.milka.gres.util.NetworkUtil;
import fr.solvanor.nfvolley.NFRequest;
import fr.solvanor.nfvolley.NFRequestQueue;
import fr.solvanor.nfvolley.NFVolley;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Network driver of the EPG library: server time, service plan (channel plan) and programmes,
 * fetched through the toolkit's Volley queue from the URLs of the configuration. Answers come on
 * the main thread through a GRESListener: the body with its headers, or an error code.
 */
public class GRES {

	private static final String LOG_TAG = GRES.class.getSimpleName();

	/** Server time, in milliseconds since the epoch, beside the EPG file on the EPG platform. */
	private static final String SERVER_TIME_PATH = "time";

	private final Context mContext;
	private GRESConfiguration mConfiguration;

	public GRES(Context context) {
		// Prefers the application context so the long-lived driver holds no screen, falling back
		// to the given context when that is null.
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void initialize(GRESConfiguration configuration) {
		// May be replaced at any time; later requests read the new URLs, while requests already
		// sent keep theirs.
		mConfiguration = configuration;
	}

	public void getEPGServerTime(GRESListener listener) {
		if (!isConfigured(listener)) {
			return;
		}
		String epgUrl = mConfiguration.mEPGUrl;
		// Swaps the last path segment for "time": "a/b/epg.xml" gives "a/b/time"; with no '/' at
		// all, lastIndexOf is -1 and the URL is just "time".
		send(GRESActions.GetServerTime, epgUrl.substring(0, epgUrl.lastIndexOf('/') + 1) + SERVER_TIME_PATH, null, listener);
	}

	public void getPlanDeService(GRESListener listener) {
		if (!isConfigured(listener)) {
			return;
		}
		send(GRESActions.GetPlanDeService, mConfiguration.mServicePlanUrl, null, listener);
	}

	/** One programme, with its full description. */
	public void getEPGProgramFromID(String programId, GRESListener listener) {
		if (!isConfigured(listener)) {
			return;
		}
		if (programId == null || programId.length() == 0) {
			listener.onServerError(GRESErrorCode.GRESMissingParameters, "Missing program id");
			return;
		}
		send(GRESActions.GetProgramFromID, mConfiguration.mEPGUrl + "?eventId=" + programId, null, listener);
	}

	/**
	 * The programmes of the channels between begin and end (one slice of a day). The request is
	 * tagged "begin-end-epgId-epgId…", the key that the guide uses to find it in the queue.
	 */
	public void getEPGPrograms(int slice, long begin, long end, String[] epgIds, GRESListener listener) {
		if (!isConfigured(listener)) {
			return;
		}
		// Rejects an empty channel list and an empty or reversed period, where begin is at or
		// after end.
		if (epgIds == null || epgIds.length == 0 || begin >= end) {
			listener.onServerError(GRESErrorCode.GRESInvalidParameters, "Invalid parameters");
			return;
		}
		// With begin 100, end 200 and ids {"5","7"}, the tag becomes "100-200-5-7" and the id list
		// "5,7".
		StringBuilder tag = new StringBuilder().append(begin).append("-").append(end);
		StringBuilder ids = new StringBuilder();
		for (String epgId : epgIds) {
			tag.append("-").append(epgId);
			ids.append(ids.length() == 0 ? "" : ",").append(epgId);
		}
		String url = mConfiguration.mEPGUrl + "?startTime=" + begin + "&endTime=" + end + "&epgId=" + ids;
		send(GRESActions.GetProgramOverPeriod, url, tag.toString(), listener);
	}

	private boolean isConfigured(GRESListener listener) {
		// Failure is reported at once, on the caller's thread, before any request is built.
		if (mConfiguration == null) {
			listener.onServerError(GRESErrorCode.GRESNeedConfigurationURL, "GRES is not initialized");
			return false;
		}
		return true;
	}

	private NFRequestQueue getRequestQueue() {
		// When reading the queue throws IllegalStateException, the toolkit is initialised here
		// with this driver's user agent and asked again.
		try {
			return NFVolley.getRequestQueue();
		} catch (IllegalStateException e) {
			NFVolley.init(mContext, NetworkUtil.getUserAgent(mContext));
			return NFVolley.getRequestQueue();
		}
	}

	private void send(final GRESActions action, String url, String tag, final GRESListener listener) {
		if (Config.DEBUG_LOGS_ENABLED) {
			Log.d(LOG_TAG, action + " " + url);
		}
		Request<GRESResponse> request = new NFRequest<GRESResponse>(Request.Method.GET, url,
				new Response.Listener<GRESResponse>() {
					@Override
					public void onResponse(GRESResponse response) {
						listener.onServerOk(response.mBody, response.mHeaders);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Only an HTTP 404 gets its own code; timeouts, lost connections and every
						// other status map to ServerNotRespondingError with the error's text.
						if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
							listener.onServerError(GRESErrorCode.Server404Error, "Not found");
						} else {
							listener.onServerError(GRESErrorCode.ServerNotRespondingError, String.valueOf(error));
						}
					}
				}) {
			@Override
			protected Response<GRESResponse> parseNetworkResponse(NetworkResponse response) {
				String body;
				try {
					// The charset comes from the Content-Type header, and Volley falls back to
					// ISO-8859-1 when none is given; an unknown charset falls back to the platform
					// default.
					body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
				} catch (UnsupportedEncodingException e) {
					body = new String(response.data);
				}
				// Headers are copied in the map's iteration order, one BasicHeader per entry.
				Header[] headers = new Header[response.headers.size()];
				int i = 0;
				for (Map.Entry<String, String> header : response.headers.entrySet()) {
					headers[i++] = new BasicHeader(header.getKey(), header.getValue());
				}
				// A null cache entry matches setShouldCache(false): nothing is stored for this
				// response.
				return Response.success(new GRESResponse(body, headers), null);
			}
		};
		request.setShouldCache(false);
		// Untagged requests cannot be found or cancelled by tag in the queue.
		if (tag != null) {
			request.setTag(tag);
		}
		getRequestQueue().add(request);
	}

	/**
	 * Carries the decoded body and headers from the network thread to the success listener.
	 */
	private static class GRESResponse {
		final String mBody;
		final Header[] mHeaders;

		GRESResponse(String body, Header[] headers) {
			mBody = body;
			mHeaders = headers;
		}
	}
}
