/*
 * Finds a video in the page shown by an attached WebView, gets its stream details and hands them
 * to a BeamCallbackInterface listener. parseForVideosIds injects the shared script into the page,
 * and the script answers through the "BEAM" JavaScript bridge. The result is either the full video
 * info or an ID plus a request to make, in which case a background thread fetches the data and
 * passes it back to a script callback, which answers through the bridge again. Every result and
 * failure is handled on the main thread through mainHandler, which updates videoId, videoInfo and
 * the two analytics timers.
 */
package com.belvivel.bbeam.bbeam;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belvivel.bbeam.shared.SharedBeam;
import com.belvivel.bbeam.utils.Utils;

import fr.belvivel.sesamanalytics.SesamAnalytics;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Beam {
	
	// Callback
	private BeamCallbackInterface callback;
	
	// Web view
	private WebView webView;
	/**
	 * Bound to the main looper, so WebView calls, listener calls and changes to videoId and
	 * videoInfo all run on the main thread, whichever thread posted them.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	
	// javascript interface
	private JsBridge jsBridge;
	
	// Extracted info
	private String videoId;
	/**
	 * Holds either the last successful info, with proxy URLs added, or a failure map holding only
	 * "result" and "resultDescription".
	 */
	private Map<String,Object> videoInfo;
	
	// Analytics timers node ids
	private String videoIdTimerId;
	/**
	 * Timer handles returned by analytics.time; each one is later ended, invalidated or marked as
	 * an error, depending on how parsing turns out.
	 */
	private String videoUrlTimerId;
	
	/**
	 * Attach a WebView to the Beam.
	 * @param wv The WebView.
	 * @param callback A BeamCallbackInterface
	 */
	public void attachWebView(WebView wv, BeamCallbackInterface callback) {
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BBeam", "Attach Web view to Beam");
		this.webView = wv;
		this.callback = callback;
		
		// set javascript interface
		jsBridge = new JsBridge();
		// The page script reaches jsBridge as the global object BEAM, so it calls
		// BEAM.onVideoParseResult.
		webView.addJavascriptInterface(jsBridge, "BEAM");
	}
	
	/**
	 * Detach the WebView.
	 */
	@SuppressLint("NewApi")
	public void detachWebView() {
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BBeam", "Detach Web view from Beam");
        // removeJavascriptInterface exists only from Honeycomb (API 11) on, so on older devices
        // the bridge stays registered on the WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && webView != null)
        	webView.removeJavascriptInterface("BEAM");
		this.webView = null;
		this.callback = null;
		// Drops parse results and failures that are still queued, so nothing reaches the listener
		// or the WebView after detaching.
		if (mainHandler != null)
			mainHandler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * Parse the current page to extract only video url(s) (or ids).
	 */
	public void parseForVideosIds() {
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BBeam", "Parse for video IDs");
		// Start measuring delay
		SharedBeam shared = SharedBeam.getInstance();
		SesamAnalytics analytics = shared.getAnalytics();
		shared.logWithLevel(Log.VERBOSE, "BBeam", ""+shared);
		if (analytics != null) {
			// Both timers start here, and the script's answer later decides whether each one is
			// ended, invalidated or recorded as an error.
			videoUrlTimerId = analytics.time("getVideoUrl", null);
			videoIdTimerId = analytics.time("parsingVideoId", null);
		}
		Log.d("EVAL", "1");
		String js = shared.getJS();
		if (js == null) shared.logWithLevel(Log.WARN, "BBeam", "JS algorithm missing!");
		// The shared script is prefixed to the analyse call, so one evaluation defines the script
		// and starts it in the page.
		final String script = "javascript:"+js+"; beamjs.BeamManager.analyse(\"android\");";
		Log.d("EVAL", "2");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // evaluateJavascript exists from API 19 on; older versions run the same
                    // "javascript:" URL through loadUrl.
                    if (Build.VERSION.SDK_INT >= 19)
                        webView.evaluateJavascript(script, null);
                    else webView.loadUrl(script);
                }
            }
        });
	}
	
	/**
	 * Process the response from the beamJS.
	 * We handle 2 cases :
	 * 1. Only the video ID was found, request its info from the platform API
	 * 2. Video info were found, just process them
	 * Any other result is reported as a failure.
	 * @param response
	 */
	private void handleParseResult(String response) {
		try {
			// The bridge delivers URL-encoded JSON, so it is decoded before parsing; a
			// JSONException or decoding error falls through to the generic code 5 failure below.
			response = URLDecoder.decode(response, "UTF-8");
			SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BBeam", "On video parse result: "+response);
			JSONObject json = new JSONObject(response);
			Map<String,Object> map = new HashMap<String, Object>();
			map = Utils.jsonToMap(json);
			if (map.containsKey("result")) {
				int resultCode = (Integer) map.get("result");
				// Process result
				switch (resultCode) {
				// Result 0 means the script already built the full info, so the decoded map itself
				// is used as videoInfo.
				case 0:
					processVideoInfo(map);
					return;

				case 1:
					@SuppressWarnings("unchecked")
					HashMap<String,String> headers = (HashMap<String, String>) map.get("requestHeaders");
					requestVideoInfo((String)map.get("videoId"), (String)map.get("requestUrl"), headers, (String)map.get("callback"));
					return;

				// Any other code goes to the listener as a failure; for example {"result":4}
				// invalidates both timers in failVideoInfo.
				default:
					failVideoInfo(resultCode, (String) map.get("resultDescription"));
					return;
				}
			}
			else {
				failVideoInfo(5, "Bad format for video infos (No result)");
				return;
			}
		} catch (JSONException e) {
			
		} catch (UnsupportedEncodingException e) {}
		failVideoInfo(5, "Bad format for video infos");
	}
	
	/**
	 * Request the info of a newly found video ID from the platform API, then pass
	 * the response to the given javascript callback.
	 * @param id
	 * @param url
	 * @param headers
	 * @param returnCallback
	 */
	private void requestVideoInfo(final String id, final String url, final HashMap<String,String> headers, final String returnCallback) {
		SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BBeam", "Done parsing for video ID: "+id);
		final SesamAnalytics analytics = SharedBeam.getInstance().getAnalytics();
		// The null-aware equality treats an ID that is the same as before, including null twice,
		// as a repeat, so timers are discarded and no new request is made.
		if (id == null ? videoId == null : id.equals(videoId)) {
			// not updated, ignore
			if (analytics != null) {
				analytics.invalidate(videoIdTimerId);
				analytics.invalidate(videoUrlTimerId);
			}
			return;
		}
		
		if (analytics != null)
			analytics.timeEnd("parsingVideoId", videoIdTimerId, null);
		// Once the ID timer has been ended, the empty handle makes failVideoInfo skip timeEnd and
		// recordError on it.
		videoIdTimerId = "";
		videoId = id;
		videoInfo = null;
		if (callback != null)
			callback.videoIdUpdated(videoId);
		
		// Get video info with video ID
		new Thread() {
			@Override
			public void run() {
				SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BBeam", "Getting video info from ID with platform API…");
				BasicHttpParams params = new BasicHttpParams();
				// 3000 ms to connect and 5000 ms of read inactivity, after which an IOException
				// reports code 5.
				int timeOutConnection = 3000;
				HttpConnectionParams.setConnectionTimeout(params, timeOutConnection);
				int timeOutSocket = 5000;
				HttpConnectionParams.setSoTimeout(params, timeOutSocket);
				DefaultHttpClient client = new DefaultHttpClient(params);
				HttpGet request = new HttpGet(url);
				try {
					SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BBeam", "Trying to download API response");
					Iterator<?> headersIt = (headers != null ? headers : new HashMap<String,String>()).entrySet().iterator();
					while (headersIt.hasNext()) {
						@SuppressWarnings("unchecked")
						Map.Entry<String,String> header = (Map.Entry<String, String>) headersIt.next();
						request.setHeader(header.getKey(), header.getValue());
					}
					HttpResponse response = client.execute(request);
					if (response.getStatusLine().getStatusCode() == 200) {
						SharedBeam.getInstance().logWithLevel(Log.VERBOSE, "BBeam", "Response OK!");
						final String jsonResult = EntityUtils.toString(response.getEntity());
                        // The script callback is a template: "$result" becomes 0, and "$url" and
                        // "$data" become the URL-encoded request URL and response body, e.g.
                        // "cb($result,'$data')" becomes "cb(0,'%7B...')".
                        final String jsCall = "javascript:" +returnCallback.replace("$result", "0").replace("$url", URLEncoder.encode(url, "UTF-8")).replace("$data", URLEncoder.encode(jsonResult, "UTF-8"));
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (webView != null) {
                                    if (Build.VERSION.SDK_INT >= 19)
                                        webView.evaluateJavascript(jsCall, null);
                                    else webView.loadUrl(jsCall);
                                }
                            }
                        });
					}
					else {
						postFailVideoInfo(5, "Couldn't access video info");
					}
				} catch (IOException e) {
					postFailVideoInfo(5, "Error downloading video info");
				} finally {
					// Runs on success and failure alike, releasing the client's connections once
					// this single request ends.
					client.getConnectionManager().shutdown();
				}
			}
		}.start();
	}
	
	/**
	 * Take the parsed data we got, and add a Beam Player proxy url to each stream.
	 * Also call the appropriate callback, and push statistics. 
	 * @param videoInfo
	 */
	private void processVideoInfo(Map<String, Object> videoInfo) {
		SharedBeam shared = SharedBeam.getInstance();
		SesamAnalytics analytics = shared.getAnalytics();
		shared.logWithLevel(Log.VERBOSE, "BBeam", "Done getting video info");
		
		// Check info have changed
		String newVideoId = (String) videoInfo.get("id");
		// A repeat is skipped only when info was already stored and the ID matches videoId; a
		// stored failure map therefore never blocks new info.
		if ( this.videoInfo != null && (newVideoId == null ? videoId == null : newVideoId.equals(videoId))) {
			if (analytics != null) {
				analytics.invalidate(videoIdTimerId);
				analytics.invalidate(videoUrlTimerId);
			}
			return;
		}

		String provider = (String)videoInfo.get("provider");
		
		// Stop measurements
		if (analytics != null) {
			analytics.timeEnd("parsingVideoId", videoIdTimerId, null);
			analytics.timeEnd("getVideoUrl", videoUrlTimerId, null);
		}

		// replace urls
		@SuppressWarnings("unchecked")
		List<Map<String,String>> videoUrls = (List<Map<String, String>>) videoInfo.get("streams");

		// Add a proxy only to video URLs
		for (Map<String,String> videoUrl : videoUrls) {
			String directUrl = videoUrl.get("directurl");
			String res = videoUrl.get("resolution");
			try {
				videoUrl.put("proxyurl", shared.getProxyURL(provider+"/"+newVideoId+"/"+res, directUrl));
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}
		}

		// Stored only after every stream has been processed, so getVideoInfo never returns a
		// partly updated map.
		this.videoInfo = videoInfo;
		if (callback != null)
			callback.videoInfoUpdated(videoInfo);
	}
	
	/**
	 * Notify delegate that this page contains no video.
	 * @param resultCode
	 * @param resultDescription
	 */
	private void failVideoInfo(int resultCode, String resultDescription) {
		SesamAnalytics analytics = SharedBeam.getInstance().getAnalytics();
		SharedBeam.getInstance().logWithLevel(Log.WARN, "BBeam", "Error getting video info "+resultCode+" "+resultDescription);
		// The empty videoId set below marks an earlier failure, so repeated failures only discard
		// timers and the listener hears about the first one only.
		if ("".equals(videoId)) {
			if (analytics != null) {
				analytics.invalidate(videoIdTimerId);
				analytics.invalidate(videoUrlTimerId);
			}
			return;
		}
		videoId = "";
		// log error
		if (analytics != null) {
			// Code 3 ends the ID timer as a success and records a URL error; code 4 discards both
			// timers; any other code records a parsing error on each timer that is still set.
			switch (resultCode) {
			case 3:
				if (videoIdTimerId != null && !videoIdTimerId.isEmpty())
					analytics.timeEnd("parsingVideoId", videoIdTimerId, null);
				if (videoUrlTimerId != null && !videoUrlTimerId.isEmpty())
					analytics.recordError("getUrlError", videoUrlTimerId, null);
				break;
			case 4:
				analytics.invalidate(videoIdTimerId);
				analytics.invalidate(videoUrlTimerId);
				break;
	
			default:
				if (videoIdTimerId != null && !videoIdTimerId.isEmpty())
					analytics.recordError("parsingError", videoIdTimerId, null);
				if (videoUrlTimerId != null && !videoUrlTimerId.isEmpty())
					analytics.recordError("parsingError", videoUrlTimerId, null);
				break;
			}
		}

		Map<String,Object> map = new HashMap<String, Object>();
		map.put("result", resultCode);
		map.put("resultDescription", resultDescription);
		videoInfo = map;
		if (callback != null) {
			callback.videoInfoUpdated(map);
		}
	}
	
	/**
	 * Used from the download thread so that failVideoInfo, which changes shared state and calls
	 * the listener, always runs on the main thread.
	 */
	private void postFailVideoInfo(final int resultCode, final String resultDescription) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				failVideoInfo(resultCode, resultDescription);
			}
		});
	}
	
	// API
	/**
	 * Return the last video info we got from the web page.
	 * @return a Map with videos info : resolution and (proxy) url.
	 */
	public Map<String,Object> getVideoInfo() {
		return videoInfo;
	}
	
	/**
	 * Its method is called by the WebView on a thread other than the main one, so the result is
	 * posted to mainHandler rather than handled in place.
	 */
	private class JsBridge {
		
		/**
		 * Called from javascript, this method returns the URL-encoded JSON parse result.
		 * @param jsonResponse
		 */
		@JavascriptInterface
		public void onVideoParseResult(final String jsonResponse) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					handleParseResult(jsonResponse);
				}
			});
		}
	}

}
