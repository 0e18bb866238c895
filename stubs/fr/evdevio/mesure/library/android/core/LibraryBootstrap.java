// Stand-in for the audience-measurement SDK's core (fr.evdevio.mesure.library.android.core, not in the tree): plain
// stand-in; it keeps the application context the library was started with.
package fr.evdevio.mesure.library.android.core;

import android.content.Context;

public class LibraryBootstrap {
	private static Context context = null;

	public static void init(Context appContext, boolean resume) {
		context = appContext.getApplicationContext();
	}

	public static boolean isInitialized() {
		return context != null;
	}
}
