// Stand-in for the audience-measurement SDK's log switch (fr.evdevio.mesure.library.android.core.logging, not in the
// tree).
package fr.evdevio.mesure.library.android.core.logging;

public class LogConfig {
	private static boolean enabled = false;

	public static void setLog(boolean enable) {
		enabled = enable;
	}

	public static boolean isEnabled() {
		return enabled;
	}
}
