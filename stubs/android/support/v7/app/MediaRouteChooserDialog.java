// Stand-in for the support library's media router (com.android.support:mediarouter-v7, not served): the dialog that
// lists the routes matching a selector; this base keeps the selector and the filter, subclasses show the list.
package android.support.v7.app;

import android.content.Context;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import java.util.List;

public class MediaRouteChooserDialog extends AppCompatDialog {
	private MediaRouteSelector selector = MediaRouteSelector.EMPTY;

	public MediaRouteChooserDialog(Context context, int theme) {
		super(context, theme);
	}

	public MediaRouteSelector getRouteSelector() {
		return selector;
	}

	public void setRouteSelector(MediaRouteSelector selector) {
		this.selector = selector;
	}

	public void onFilterRoutes(List<MediaRouter.RouteInfo> routes) {
		for (int i = routes.size(); i-- > 0; ) {
			if (!onFilterRoute(routes.get(i))) {
				routes.remove(i);
			}
		}
	}

	public boolean onFilterRoute(MediaRouter.RouteInfo route) {
		return !route.isDefaultOrBluetooth() && route.isEnabled() && route.matchesSelector(selector);
	}

	public void refreshRoutes() {
	}
}
