// Stand-in for the player SDK's HSSRequestListener2 (com.cytavex.hss.listeners, not in the tree): the result of a
// request to the SDK's service, with its URL, headers and request.
package com.cytavex.hss.listeners;

import com.cytavex.hss.data.HSSError;
import com.cytavex.tools.requests.Request;
import java.util.Map;

public interface HSSRequestListener2 {
	void onHSSRequestComplete(int requestId, byte[] data, String url, String redirect, Map<String, String> headers,
			Request request);

	void onHSSRequestError(int requestId, HSSError error, byte[] data, String url, int httpStatus,
			Map<String, String> headers, Request request);
}
