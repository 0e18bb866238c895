// Stand-in for the player SDK's policy for an existing target file (com.cytavex.tools, not in the tree).
package com.cytavex.tools.requests.handlers;

public enum RequestFilePolicies {
	OVERRIDE, RESUME
}
