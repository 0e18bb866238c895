/*
 * Holds one lazily created Apache HttpContext with a BasicCookieStore attached, shared across the
 * process so every request using it shares cookies. clear empties that store and creates the
 * context first if needed.
 */
package fr.priremex;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpContextManager
{
	private static HttpContext mHttpContext;
	
	private HttpContextManager()
	{
		
	}
	
	public static HttpContext getSharedInstance()
	{
		if (mHttpContext == null)
		{
			mHttpContext = new BasicHttpContext();
			CookieStore cookieStore = new BasicCookieStore();
			mHttpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
		}
		
		return mHttpContext;
	}
	
	public static void clear()
	{
		// Only the cookies are removed; the same context object stays in use.
		CookieStore cookieStore = (CookieStore) (getSharedInstance().getAttribute(ClientContext.COOKIE_STORE));
		cookieStore.clear();
	}
	
}
