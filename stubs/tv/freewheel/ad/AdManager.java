// Stand-in for the FreeWheel ad SDK (tv.freewheel, not served): plain stand-in; the ad server is not here. A request completes at once, successfully and with no ad break, as an ad
// server does that has no ad for the asset; the caller then plays its video.
package tv.freewheel.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.request.config.AdRequestConfiguration;

public class AdManager implements IAdManager {
	private static AdManager instance;
	private int networkId;

	public static synchronized IAdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	@Override
	public void setNetwork(int networkId) {
		this.networkId = networkId;
	}

	@Override
	public IAdContext newContext() {
		return new AdContext();
	}

	private static final class Constants implements IConstants {
		public String EVENT_REQUEST_COMPLETE() {
			return "requestComplete";
		}

		public String EVENT_SLOT_STARTED() {
			return "slotStarted";
		}

		public String EVENT_SLOT_ENDED() {
			return "slotEnded";
		}

		public String EVENT_SLOT_PRELOADED() {
			return "slotPreloaded";
		}

		public String EVENT_AD_CLICK() {
			return "adClick";
		}

		public String EVENT_AD_COMPLETE() {
			return "adComplete";
		}

		public String EVENT_AD_IMPRESSION() {
			return "adImpression";
		}

		public String EVENT_RESELLER_NO_AD() {
			return "resellerNoAd";
		}

		public String INFO_KEY_SUCCESS() {
			return "success";
		}
	}

	private static final class AdContext implements IAdContext {
		private final Constants constants = new Constants();
		private final HashMap<String, List<IEventListener>> listeners = new HashMap<String, List<IEventListener>>();
		private Activity activity;

		@Override
		public Activity getActivity() {
			return activity;
		}

		@Override
		public void setActivity(Activity activity) {
			this.activity = activity;
		}

		@Override
		public IConstants getConstants() {
			return constants;
		}

		/**
		 * Empty in this stub: in the FreeWheel SDK this registers the layout that ads are drawn
		 * in, but no ad ever plays here.
		 */
		@Override
		public void registerVideoDisplayBase(FrameLayout base) {
		}

		@Override
		public void addEventListener(String eventType, IEventListener listener) {
			if (!listeners.containsKey(eventType)) {
				listeners.put(eventType, new ArrayList<IEventListener>());
			}
			listeners.get(eventType).add(listener);
		}

		@Override
		public void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds) {
			final HashMap<String, Object> data = new HashMap<String, Object>();
			data.put(constants.INFO_KEY_SUCCESS(), "true");
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					dispatch(constants.EVENT_REQUEST_COMPLETE(), data);
				}
			});
		}

		private void dispatch(final String type, final HashMap<String, Object> data) {
			List<IEventListener> registered = listeners.get(type);
			if (registered == null) {
				return;
			}
			IEvent event = new IEvent() {
				public String getType() {
					return type;
				}

				public HashMap<String, Object> getData() {
					return data;
				}
			};
			for (IEventListener listener : new ArrayList<IEventListener>(registered)) {
				listener.run(event);
			}
		}

		@Override
		public ArrayList<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass) {
			return new ArrayList<ISlot>();
		}

		@Override
		public void dispose() {
			listeners.clear();
		}
	}
}
