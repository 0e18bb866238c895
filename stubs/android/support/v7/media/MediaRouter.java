// Stand-in for the support library's media router (com.android.support:mediarouter-v7, not served): plain stand-in.
// It knows the device's own (default) route and the routes that providers publish; there is no network discovery
// here, so no cast device appears unless a provider publishes one. Selecting a route tells the callbacks.
package android.support.v7.media;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class MediaRouter {
	public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1;
	public static final int UNSELECT_REASON_DISCONNECTED = 1;

	private static MediaRouter instance;
	private static Context instanceContext;

	private final List<RouteInfo> routes = new ArrayList<RouteInfo>();
	private final List<Callback> callbacks = new ArrayList<Callback>();
	private final RouteInfo defaultRoute;
	private RouteInfo selectedRoute;

	private MediaRouter() {
		defaultRoute = new RouteInfo(this, "DEFAULT_ROUTE", "Téléphone", new ArrayList<String>(), true);
		routes.add(defaultRoute);
		selectedRoute = defaultRoute;
	}

	/** One per Application (the process's; a test host may start several in turn). */
	public static synchronized MediaRouter getInstance(Context context) {
		// Any change of application context drops all published routes and callbacks; the support
		// library keeps one router per process.
		if (instance == null || instanceContext != context.getApplicationContext()) {
			instanceContext = context.getApplicationContext();
			instance = new MediaRouter();
		}
		return instance;
	}

	public List<RouteInfo> getRoutes() {
		return new ArrayList<RouteInfo>(routes);
	}

	public RouteInfo getDefaultRoute() {
		return defaultRoute;
	}

	public RouteInfo getSelectedRoute() {
		return selectedRoute;
	}

	/**
	 * Selector and flags are ignored, so each callback hears of every route, unlike the support
	 * library.
	 */
	public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void addCallback(MediaRouteSelector selector, Callback callback) {
		addCallback(selector, callback, 0);
	}

	public void removeCallback(Callback callback) {
		callbacks.remove(callback);
	}

	/** A route published by a route provider (for example a cast device found on the network). */
	public RouteInfo publishRoute(String id, String name, List<String> controlCategories) {
		RouteInfo route = new RouteInfo(this, id, name, controlCategories, false);
		routes.add(route);
		for (Callback callback : new ArrayList<Callback>(callbacks)) {
			callback.onRouteAdded(this, route);
		}
		return route;
	}

	/**
	 * Callbacks run at once on the caller's thread, and null is accepted; the support library
	 * posts them to the main thread and rejects null.
	 */
	public void selectRoute(RouteInfo route) {
		RouteInfo previous = selectedRoute;
		selectedRoute = route;
		if (previous != route) {
			for (Callback callback : new ArrayList<Callback>(callbacks)) {
				callback.onRouteUnselected(this, previous);
				callback.onRouteSelected(this, route);
			}
		}
	}

	public void unselect(int reason) {
		selectRoute(defaultRoute);
	}

	public static class RouteInfo {
		private final MediaRouter router;
		private final String id;
		private final String name;
		private final List<String> controlCategories;
		private final boolean isDefault;

		RouteInfo(MediaRouter router, String id, String name, List<String> controlCategories, boolean isDefault) {
			this.router = router;
			this.id = id;
			this.name = name;
			this.controlCategories = controlCategories;
			this.isDefault = isDefault;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public boolean isDefault() {
			return isDefault;
		}

		/**
		 * Bluetooth routes, which the support library also counts here, are not modelled.
		 */
		public boolean isDefaultOrBluetooth() {
			return isDefault;
		}

		public boolean isEnabled() {
			return true;
		}

		public boolean isSelected() {
			return router.selectedRoute == this;
		}

		public boolean matchesSelector(MediaRouteSelector selector) {
			for (String category : selector.getControlCategories()) {
				if (controlCategories.contains(category)) {
					return true;
				}
			}
			return false;
		}

		public void select() {
			router.selectRoute(this);
		}
	}

	public abstract static class Callback {
		public void onRouteAdded(MediaRouter router, RouteInfo route) {
		}

		public void onRouteRemoved(MediaRouter router, RouteInfo route) {
		}

		public void onRouteChanged(MediaRouter router, RouteInfo route) {
		}

		public void onRouteSelected(MediaRouter router, RouteInfo route) {
		}

		public void onRouteUnselected(MediaRouter router, RouteInfo route) {
		}
	}
}
