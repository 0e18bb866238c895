// Stand-in for the player SDK's request state callback (com.cytavex.tools, not in the tree).
package com.cytavex.tools.requests.listeners;

import com.cytavex.tools.requests.Request;

public interface IRequestListener {
	void onRequestStateChanged(Request request, int newState);
}
