// Stand-in for Google Cast (play-services-cast-framework, not served): plain stand-in; the cast entry point. It reads the app's options provider from the manifest's application meta-data
// (com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME), like the real one.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.media.MediaRouteSelector;
import com.google.android.gms.cast.CastMediaControlIntent;

public class CastContext {
	public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

	private static CastContext instance;
	private static Context instanceContext;

	private final CastOptions castOptions;
	private final MediaRouteSelector selector;
	private final SessionManager sessionManager;

	private CastContext(Context context, CastOptions castOptions) {
		this.castOptions = castOptions;
		// The selector holds only the receiver's cast category; the library's merged selector also
		// adds categories from the options provider's additional session providers, and this stub
		// never calls getAdditionalSessionProviders.
		this.selector = new MediaRouteSelector.Builder()
				.addControlCategory(CastMediaControlIntent.categoryForCast(castOptions.getReceiverApplicationId())).build();
		this.sessionManager = new SessionManager(context, selector);
	}

	/** One per Application (the process's; a test host may start several in turn). */
	public static synchronized CastContext getSharedInstance(Context context) {
		// The library's getSharedInstance rejects calls from any thread but the main one; this
		// stub has no such check and only synchronizes.
		if (instance == null || instanceContext != context.getApplicationContext()) {
			Context appContext = context.getApplicationContext();
			instanceContext = appContext;
			try {
				ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
				String name = info.metaData == null ? null : info.metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
				if (name == null) {
					throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be provided as a metadata in the AndroidManifest.xml with key " + OPTIONS_PROVIDER_CLASS_NAME_KEY + ".");
				}
				OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
				instance = new CastContext(appContext, provider.getCastOptions(appContext));
			} catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
				throw new IllegalStateException("Failed to initialize CastContext.", e);
			}
		}
		return instance;
	}

	public SessionManager getSessionManager() {
		return sessionManager;
	}

	public CastOptions getCastOptions() {
		return castOptions;
	}

	public MediaRouteSelector getMergedSelector() {
		return selector;
	}
}
