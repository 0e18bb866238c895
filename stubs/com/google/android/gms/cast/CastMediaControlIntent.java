// Stand-in for Google Cast (play-services-cast-framework, not served): plain stand-in; the route category of a cast receiver.
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
	public static final String DEFAULT_MEDIA_RECEIVER_APPLICATION_ID = "CC1AD845";

	public static String categoryForCast(String applicationId) {
		return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
	}
}
