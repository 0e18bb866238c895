// Stand-in for the player SDK's streaming data processor contract (com.cytavex.tools, not in the tree).
package com.cytavex.tools.requests.handlers;

public interface DataProcessor {
	void prepare();

	void onMoreDataAvailable(byte[] data, int offset, int length);

	void onEndReached();

	void onErrorReading();
}
