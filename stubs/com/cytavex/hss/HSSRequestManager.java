// Stand-in for the player SDK's HSSRequestManager (com.cytavex.hss, not in the tree): requests to the SDK's service
// (base URL from HSSAgent), queued on the SDK's RequestManager; each result goes to the registered listeners with the
// request id. The SDK signs the query with the service key in native code, which is not here: the query goes unsigned.
package com.cytavex.hss;

import android.net.Uri;
import com.cytavex.hss.data.HSSError;
import com.cytavex.hss.listeners.HSSRequestListener;
import com.cytavex.hss.listeners.HSSRequestListener2;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestManager;
import com.cytavex.tools.requests.handlers.RequestErrors;
import com.cytavex.tools.requests.listeners.IRequestStateChangeListener2;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.apache.http.Header;

/**
 * Only ids that addServiceRequest recorded reach the listeners, and each only once, since take
 * removes the id before dispatch. The serviceKey argument is never used. A null postData gives GET
 * and any other gives POST. Each error becomes an HSSError whose first argument is always 0 and
 * whose code is the RequestErrors ordinal, or -1 for null.
 */
public class HSSRequestManager implements IRequestStateChangeListener2 {
	private static HSSRequestManager instance = null;
	private final CopyOnWriteArrayList<HSSRequestListener> listeners = new CopyOnWriteArrayList<HSSRequestListener>();
	private final CopyOnWriteArrayList<HSSRequestListener2> listeners2 = new CopyOnWriteArrayList<HSSRequestListener2>();
	private final Set<Integer> ours = new HashSet<Integer>();
	private final Map<Integer, String> names = new HashMap<Integer, String>();

	static synchronized void initialize(HSSAgent agent) {
		if (instance == null) {
			instance = new HSSRequestManager();
			RequestManager.getInstance().registerStateChangeListener((IRequestStateChangeListener2) instance);
		}
	}

	static HSSRequestManager getInstance() {
		return instance;
	}

	public void registerListener(HSSRequestListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void registerListener(HSSRequestListener2 listener) {
		listeners2.addIfAbsent(listener);
	}

	public void unregisterListener(HSSRequestListener listener) {
		listeners.remove(listener);
	}

	public void unregisterListener(HSSRequestListener2 listener) {
		listeners2.remove(listener);
	}

	public int addServiceRequest(String name, String path, byte[] serviceKey, Map<String, String> params,
			Map<String, String> headers, byte[] postData) {
		return addServiceRequest(name, path, serviceKey, params, headers, postData, 0);
	}

	public int addServiceRequest(String name, String path, byte[] serviceKey, Map<String, String> params,
			Map<String, String> headers, byte[] postData, int categoryId) {
		Uri.Builder url = Uri.parse(HSSAgent.getHssUrl()).buildUpon().appendEncodedPath(path);
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				url.appendQueryParameter(param.getKey(), param.getValue());
			}
		}
		HashMap<String, String> allHeaders = headers == null ? new HashMap<String, String>() : new HashMap<String, String>(headers);
		synchronized (ours) {
			int id = RequestManager.getInstance().addRequest(name, url.build().toString(),
					postData == null ? Request.HTTP_GET_REQUEST : Request.HTTP_POST_REQUEST, postData, categoryId, allHeaders);
			ours.add(id);
			names.put(id, name);
			return id;
		}
	}

	private String take(int requestId) {
		synchronized (ours) {
			return ours.remove(requestId) ? names.remove(requestId) : null;
		}
	}

	private static Map<String, String> toMap(Header[] headers) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; headers != null && i < headers.length; i++) {
			map.put(headers[i].getName(), headers[i].getValue());
		}
		return map;
	}

	@Override
	public void onRequestStarted(int requestId, String path) {
	}

	@Override
	public void onRequestComplete(int requestId, byte[] data, String path, Header[] headers, Request request) {
		String name = take(requestId);
		if (name == null) {
			return;
		}
		for (HSSRequestListener listener : listeners) {
			listener.onHSSRequestComplete(requestId, data, name);
		}
		for (HSSRequestListener2 listener : listeners2) {
			listener.onHSSRequestComplete(requestId, data, request.getUrl(), request.getRedirectedUrl(), toMap(headers), request);
		}
	}

	@Override
	public void onRequestError(int requestId, RequestErrors error, String message, byte[] data, Header[] headers,
			Request request) {
		if (take(requestId) == null) {
			return;
		}
		HSSError hssError = new HSSError(0, error == null ? -1 : error.ordinal(), message);
		for (HSSRequestListener listener : listeners) {
			listener.onHSSRequestError(requestId, hssError);
		}
		for (HSSRequestListener2 listener : listeners2) {
			listener.onHSSRequestError(requestId, hssError, data, request.getUrl(), request.getStatusCode(), toMap(headers), request);
		}
	}
}
