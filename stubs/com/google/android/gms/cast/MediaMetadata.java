// Stand-in for Google Cast (play-services-cast-framework, not served): plain stand-in; the description of a media.
package com.google.android.gms.cast;

import java.util.HashMap;

public class MediaMetadata {
	public static final int MEDIA_TYPE_MOVIE = 1;
	public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
	public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

	private final int mediaType;
	private final HashMap<String, String> values = new HashMap<String, String>();

	public MediaMetadata(int mediaType) {
		this.mediaType = mediaType;
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public String getString(String key) {
		return values.get(key);
	}
}
