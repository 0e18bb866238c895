// Stand-in for the player SDK's NotEnoughSpaceException (com.cytavex.tools, not in the tree).
package com.cytavex.tools.requests.exceptions;

public class NotEnoughSpaceException extends Exception {
	public NotEnoughSpaceException(String message) {
		super(message);
	}
}
