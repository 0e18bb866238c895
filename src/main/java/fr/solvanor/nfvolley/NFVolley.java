/*
 * Builds and holds one application-wide NFRequestQueue. The init overloads store the user agent
 * and create the queue; getRequestQueue returns it and throws until some init has run.
 * newRequestQueue picks the user agent (stored value, else package name plus version code, else
 * "volley/0"), chooses an HTTP stack by API level when none is given, pairs it with a disk cache
 * under the app cache directory, and starts the queue. Calling init again replaces the stored
 * queue without stopping the previous one.
 */
package fr.solvanor.nfvolley;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;

import java.io.File;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class NFVolley {

	/** Default on-disk cache directory. */
	private static final String DEFAULT_CACHE_DIR = "volley";
	/**
	 * Set only by init; null until then.
	 */
	private static NFRequestQueue sRequestQueue;
	private static String sUserAgent;

	/**
	 * Creates a default instance of the worker pool and calls
	 * {@link RequestQueue#start()} on it.
	 *
	 * @param context
	 *            A {@link Context} to use for creating the cache dir.
	 * @param stack
	 *            An {@link HttpStack} to use for the network, or null for
	 *            default.
	 * @return A started {@link RequestQueue} instance.
	 */
	public static NFRequestQueue newRequestQueue(Context context, HttpStack stack) {
		File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

		// Used only when no agent was stored and the package lookup fails.
		String userAgent = "volley/0";
		if (!TextUtils.isEmpty(sUserAgent)) {
			userAgent = sUserAgent;
		} else {
			try {
				String packageName = context.getPackageName();
				PackageInfo info = context.getPackageManager().getPackageInfo(
						packageName, 0);
				// Example: package "a.b" with version code 12 gives "a.b/12".
				userAgent = packageName + "/" + info.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		HttpStack realStack = stack;
		if (stack == null) {
			// API 9 and later get NFHurlStack, which sends the agent as a header; older versions
			// get NFHttpClientStack over AndroidHttpClient.
			if (Build.VERSION.SDK_INT >= 9) {
				realStack = new NFHurlStack(userAgent);
			} else {
				CookieStore cookieStore = new BasicCookieStore();
				HttpContext httpContext = new BasicHttpContext();
				httpContext.setAttribute(ClientContext.COOKIE_STORE,
						cookieStore);
				// No credentials are set here, so this stack adds no authorization header.
				realStack = new NFHttpClientStack(
						AndroidHttpClient.newInstance(userAgent));
			}
		}

		Network network = new BasicNetwork(realStack);
		NFRequestQueue queue = new NFRequestQueue(new DiskBasedCache(cacheDir),
				network);
		// Started before it is returned, so callers can add requests right away.
		queue.start();
		return queue;
	}

	public static RequestQueue newRequestQueue(Context context) {
		return newRequestQueue(context, null);
	}

	public static void init(Context context, String userAgent, HttpStack stack) {
		// Stored first because newRequestQueue reads it, though it only reaches the network when
		// stack is null.
		sUserAgent = userAgent;
		sRequestQueue = newRequestQueue(context, stack);
	}
	
	public static void init(Context context, String userAgent,String consumerKey, String consumerPassword) {
		if (Build.VERSION.SDK_INT >= 9) {
			NFHurlStack stack = new NFHurlStack(userAgent);
			stack.setAuthentParameters(null, consumerKey, consumerPassword);
			init(context, userAgent, stack);
		} else {
			CookieStore cookieStore = new BasicCookieStore();
			HttpContext httpContext = new BasicHttpContext();
			httpContext.setAttribute(ClientContext.COOKIE_STORE,
					cookieStore);
			NFHttpClientStack stack = new NFHttpClientStack(
					AndroidHttpClient.newInstance(userAgent,context));
			// With a null scheme, this stack creates a BasicScheme on its first request.
			stack.setAuthentParameters(null, consumerKey, consumerPassword);
			
			init (context,userAgent,stack);
		}
	}
	
	/**
	 * Same as the three-argument init with a null stack.
	 */
	public static void init(Context context, String userAgent) {
		sUserAgent = userAgent;
		sRequestQueue = newRequestQueue(context,null);
	}

	public static NFRequestQueue getRequestQueue() {
		// Throws IllegalStateException when no init has been called yet.
		if (sRequestQueue != null) {
			return sRequestQueue;
		} else {
			throw new IllegalStateException("RequestQueue not initialized");
		}
	}	
}
