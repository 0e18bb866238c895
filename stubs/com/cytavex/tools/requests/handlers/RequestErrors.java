// Stand-in for the player SDK's request error kinds (com.cytavex.tools, not in the tree): the values its callers name.
package com.cytavex.tools.requests.handlers;

public enum RequestErrors {
	NO_ERROR, IO_ERROR, FILE_IO_ERROR, NOT_ENOUGH_SPACE_ERROR, TIMEOUT_ERROR, HTTP_ERROR_CODE, CLIENT_PROTOCOL_ERROR,
	SERVER_PROTOCOL_ERROR, ILLEGAL_ARGUMENT_ERROR, REDIRECTION_CANCELLED, CANCELLED
}
