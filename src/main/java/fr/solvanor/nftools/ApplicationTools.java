/*
 * Helpers about other applications: whether a package is installed, and an intent that shows one
 * in the store.
 */
package fr.solvanor.nftools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ApplicationTools {

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// An unknown package throws NameNotFoundException, which turns into false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Opens the store page of the application. */
	public static Intent getIntentToOpenGooglePlayOnApp(String packageName) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
	}
}
