// Stand-in for Google Cast (play-services-cast-framework, not served): plain stand-in; the app class (named in the manifest) that gives the cast options.
package com.google.android.gms.cast.framework;

import android.content.Context;
import java.util.List;

public interface OptionsProvider {
	CastOptions getCastOptions(Context context);

	List<SessionProvider> getAdditionalSessionProviders(Context context);
}
