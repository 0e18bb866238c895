// Stand-in for the player SDK's redirect handler (com.cytavex.tools, not in the tree): the HTTP client follows no
// redirect, so that Request itself reads the Location header and asks its redirection listener.
package com.cytavex.tools.requests;

import java.net.URI;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

public class RequestNoRedirectHandler implements RedirectHandler {
	@Override
	public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
		return false;
	}

	@Override
	public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
		throw new ProtocolException("redirects are handled by the request");
	}
}
