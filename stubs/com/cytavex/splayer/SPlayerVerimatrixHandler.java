// Stand-in for the player SDK's SPlayerVerimatrixHandler (com.cytavex.splayer, not in the tree): the app's answers to
// the native player's Verimatrix callbacks.
package com.cytavex.splayer;

public interface SPlayerVerimatrixHandler {
	boolean enableVMXLogs();

	long[] getVMXHandshake();

	long[] getDeviceIdentifier(long uid);

	long[] getVCASSettings();
}
