// Stand-in for the player SDK's SPlayerPlayreadyHandler (com.cytavex.splayer, not in the tree): the app's answers to
// the native player's PlayReady licence callbacks; false leaves the request to the player.
package com.cytavex.splayer;

public interface SPlayerPlayreadyHandler {
	boolean onPlayreadyLicenseRequest(String challenge, String url, StringBuffer request);

	boolean onPlayreadyLicenseNeeded(String uuid, StringBuffer url, StringBuffer request);
}
