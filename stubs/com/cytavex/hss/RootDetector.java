// Stand-in for the player SDK's RootDetector (com.cytavex.hss, not in the tree): looks for an su binary.
package com.cytavex.hss;

import android.content.Context;
import java.io.File;

class RootDetector {
	static boolean isRooted(Context context) {
		for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
			if (new File(dir + "su").exists()) {
				return true;
			}
		}
		return false;
	}
}
