// Stand-in for the player SDK's FileIOException (com.cytavex.tools, not in the tree).
package com.cytavex.tools.requests.exceptions;

import java.io.IOException;

public class FileIOException extends IOException {
	public FileIOException(String message) {
		super(message);
	}
}
