// Part of the player SDK stand-ins (com.cytavex.hss): resolves a segment or playlist reference of a manifest against
// the manifest's URL, as the download manager stores it (the path and query on the manifest's host).
package com.cytavex.hss;

import java.net.URI;

final class ManifestUtils {
	private ManifestUtils() {
	}

	static String resolve(String base, String reference) {
		URI uri = URI.create(base).resolve(reference.trim());
		return uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
	}

	static String resolveUrl(String base, String reference) {
		return URI.create(base).resolve(reference.trim()).toString();
	}

	/** DRM type of a system id: 2 PlayReady, 4 Marlin, 5 Widevine, 0 other. */
	static int drmTypeOf(String systemId) {
		String id = systemId == null ? "" : systemId.toLowerCase().replace("-", "").replace("urn:uuid:", "");
		if (id.startsWith("9a04f07998404286")) {
			return 2;
		} else if (id.startsWith("5e629af538da4063")) {
			return 4;
		} else if (id.startsWith("edef8ba979d64ace")) {
			return 5;
		}
		return 0;
	}
}
