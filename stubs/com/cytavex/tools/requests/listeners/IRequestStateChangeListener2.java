// Stand-in for the player SDK's request result callback that also hands the request (com.cytavex.tools, not in the tree).
package com.cytavex.tools.requests.listeners;

import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.handlers.RequestErrors;
import org.apache.http.Header;

public interface IRequestStateChangeListener2 {
	void onRequestStarted(int requestId, String path);

	void onRequestComplete(int requestId, byte[] data, String path, Header[] headers, Request request);

	void onRequestError(int requestId, RequestErrors error, String message, byte[] data, Header[] headers, Request request);
}
