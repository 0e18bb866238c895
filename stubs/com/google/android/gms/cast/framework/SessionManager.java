// Stand-in for Google Cast (play-services-cast-framework, not served): plain stand-in; the current cast session. Selecting a media route of the receiver's category starts a session with that route's
// device; going back to the device's own route ends it.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import com.google.android.gms.cast.CastDevice;
import java.util.ArrayList;
import java.util.List;

public class SessionManager {
	private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<SessionManagerListener<CastSession>>();
	private final MediaRouter router;
	private final MediaRouteSelector selector;
	private CastSession currentSession;

	SessionManager(Context context, MediaRouteSelector selector) {
		this.router = MediaRouter.getInstance(context);
		this.selector = selector;
		router.addCallback(selector, new MediaRouter.Callback() {
			@Override
			public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
				if (!route.isDefaultOrBluetooth() && route.matchesSelector(SessionManager.this.selector)) {
					start(new CastSession(new CastDevice(route.getName())), route.getId());
				}
			}

			@Override
			public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
				end();
			}
		});
	}

	@SuppressWarnings("unchecked")
	public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
		listeners.add((SessionManagerListener<CastSession>) listener);
	}

	@SuppressWarnings("unchecked")
	public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
		listeners.remove(listener);
	}

	public CastSession getCurrentCastSession() {
		return currentSession;
	}

	/**
	 * stopCasting is ignored: this stub only unselects the route, which ends the session through
	 * onRouteUnselected, while the library also stops the receiver application when the flag is
	 * true.
	 */
	public void endCurrentSession(boolean stopCasting) {
		router.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED);
	}

	private void start(CastSession session, String sessionId) {
		for (SessionManagerListener<CastSession> listener : new ArrayList<SessionManagerListener<CastSession>>(listeners)) {
			listener.onSessionStarting(session);
		}
		session.setConnected(true);
		currentSession = session;
		for (SessionManagerListener<CastSession> listener : new ArrayList<SessionManagerListener<CastSession>>(listeners)) {
			listener.onSessionStarted(session, sessionId);
		}
	}

	private void end() {
		CastSession session = currentSession;
		if (session == null) {
			return;
		}
		for (SessionManagerListener<CastSession> listener : new ArrayList<SessionManagerListener<CastSession>>(listeners)) {
			listener.onSessionEnding(session);
		}
		session.setConnected(false);
		currentSession = null;
		for (SessionManagerListener<CastSession> listener : new ArrayList<SessionManagerListener<CastSession>>(listeners)) {
			listener.onSessionEnded(session, 0);
		}
	}
}
