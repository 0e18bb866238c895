// Stand-in for the player SDK's redirection callback (com.cytavex.tools, not in the tree).
package com.cytavex.tools.requests.listeners;

public interface IRequestRedirectionListener {
	boolean onRedirectionPossible(int requestId, int responseCode, String newUrl);
}
