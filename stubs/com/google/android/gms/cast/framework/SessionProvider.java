// Stand-in for Google Cast (play-services-cast-framework, not served): plain stand-in; a provider of sessions other than cast ones.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
	public abstract String getCategory();
}
