// Stand-in for the player SDK's request progress callback (com.cytavex.tools, not in the tree).
package com.cytavex.tools.requests.listeners;

public interface IRequestProgressListener {
	int onProgressChanged(int requestId, long progress, long max);
}
