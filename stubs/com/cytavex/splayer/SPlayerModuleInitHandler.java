// Stand-in for the player SDK's SPlayerModuleInitHandler (com.cytavex.splayer, not in the tree): the app's answers to
// the native player's DRM module callbacks.
package com.cytavex.splayer;

public interface SPlayerModuleInitHandler {
	int canProceedWithModule(int moduleId);

	int getPreferedModule(int[] modules);

	int initModule(int moduleId, byte[] sessionId, int[] result);

	int closeModule(int moduleId, int session);

	Object getSpecificData(int moduleId, int session, int type);
}
