// Stand-in for the player SDK's ParameterRunnable (com.cytavex.hss, not in the tree): a callback with one argument.
package com.cytavex.hss;

public interface ParameterRunnable {
	void run(Object param);
}
