// Stand-in for the player SDK's HSSUtils (com.cytavex.hss.utils, not in the tree): file helpers of the downloads.
package com.cytavex.hss.utils;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HSSUtils {
	/** The first {@code maxBytes} bytes of a file, or null when it cannot be read. */
	public static byte[] getDataAtPath(String path, int maxBytes) {
		if (path == null) {
			return null;
		}
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		byte[] data = new byte[(int) Math.min(file.length(), maxBytes)];
		try (FileInputStream in = new FileInputStream(file)) {
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return read == data.length ? data : Arrays.copyOf(data, read);
		} catch (IOException e) {
			return null;
		}
	}

	/** The app's writable folders named {@code folderName}: internal storage first, then each external one. */
	public static List<String> getPossibleSaveLocations(Context context, String folderName) {
		List<String> locations = new ArrayList<String>();
		locations.add(new File(context.getFilesDir(), folderName).getAbsolutePath());
		File[] external = context.getExternalFilesDirs(folderName);
		if (external != null) {
			for (File dir : external) {
				if (dir != null) {
					locations.add(dir.getAbsolutePath());
				}
			}
		}
		return locations;
	}
}
