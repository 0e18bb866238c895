// Stand-in for Google Cast (play-services-cast-framework, not served): plain stand-in; sets a media route button up for the receiver's routes.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;

public final class CastButtonFactory {
	public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
		button.setRouteSelector(CastContext.getSharedInstance(context).getMergedSelector());
	}
}
