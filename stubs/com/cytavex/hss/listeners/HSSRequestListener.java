// Stand-in for the player SDK's HSSRequestListener (com.cytavex.hss.listeners, not in the tree): the result of a
// request to the SDK's service, by request id; {@code tag} is the request's name.
package com.cytavex.hss.listeners;

import com.cytavex.hss.data.HSSError;

public interface HSSRequestListener {
	void onHSSRequestComplete(int requestId, byte[] data, String tag);

	void onHSSRequestError(int requestId, HSSError error);
}
