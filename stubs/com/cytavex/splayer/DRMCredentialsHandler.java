// Stand-in for the player SDK's DRMCredentialsHandler (com.cytavex.splayer, not in the tree): the native DRM
// library's callbacks to read and write its credential files and read the SDK's clock.
package com.cytavex.splayer;

public interface DRMCredentialsHandler {
	void saveData(String filename, byte[] data);

	byte[] getData(String filename);

	long getTime();
}
