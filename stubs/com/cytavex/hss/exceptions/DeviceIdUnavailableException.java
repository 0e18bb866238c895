// Stand-in for the player SDK's DeviceIdUnavailableException (com.cytavex.hss.exceptions, not in the tree).
package com.cytavex.hss.exceptions;

public class DeviceIdUnavailableException extends Exception {
	public DeviceIdUnavailableException(String message) {
		super(message);
	}
}
