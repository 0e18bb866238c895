package fr.allano.tv.v2.android.data.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;

import fr.allano.milka.gbdd.EPGController;
import fr.allano.radioepg.RadioEpg;
import fr.allano.tv.v2.android.services.ISNMPService;
import fr.allano.tv.v2.android.services.RemoteSTB;
import fr.allano.tv.v2.android.services.SNMPService;
import fr.allano.tv.v2.android.services.UPnPService;
import fr.allano.tv.v2.android.snmp.IRemoteSTB;
import fr.priremex.AuthenticationManager;
import fr.priremex.AuthenticationManagerForBytelService;
import fr.solvanor.component.NFFacebook.NFFacebookManager;
import fr.solvanor.component.NFTwitter.NFTwitterManager;
import fr.solvanor.nfvolley.NFVolley;

/**
 * The application's managers, built once for the application context: preferences, shared Volley queue, sign-in,
 * EPG and radio controllers, social networks; it starts the box discovery and binds the box remote services.
 */
public class BuenoApplicationManager {

	private static final String META_DATA_OAUTH_WANBOX_ID = "fr.allano.application.oauth.wanbox.ApplicationId";
	private static final String META_DATA_OAUTH_LIVE_ID = "fr.allano.application.oauth.live.ApplicationId";
	private static final String META_DATA_OAUTH_LIVE_ID_MAQUETTE = "fr.allano.application.oauth.live.ApplicationIdMaquette";

	private static BuenoApplicationManager sInstance;
	private static IRemoteSTB sRemoteSTB;
	private static ISNMPService sSnmpService;

	private final Context mContext;
	private final SharePref mSharePref;
	private EPGController mEPGController;
	private RadioEpg mRadioEpg;
	private NFTwitterManager mTwitterManager;
	private NFFacebookManager mFacebookManager;

	public static synchronized BuenoApplicationManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new BuenoApplicationManager(context.getApplicationContext());
		}
		return sInstance;
	}

	private BuenoApplicationManager(Context context) {
		mContext = context;
		mSharePref = new SharePref(context);
		NFVolley.init(context, ConfigManager.generateUserAgent(context));

		// every application of the sign-in service asks for its authentication the default way
		HashMap<String, AuthenticationManager.AUTHENTICATION_REQUEST_POLICY> policies = new HashMap<String, AuthenticationManager.AUTHENTICATION_REQUEST_POLICY>();
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			for (String key : new String[] {META_DATA_OAUTH_WANBOX_ID, META_DATA_OAUTH_LIVE_ID, META_DATA_OAUTH_LIVE_ID_MAQUETTE}) {
				if (metaData != null && metaData.getString(key) != null) {
					policies.put(metaData.getString(key), AuthenticationManager.AUTHENTICATION_REQUEST_POLICY.Auto);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// no application id
		}
		// the service takes policies once it exists
		AuthenticationManagerForBytelService.getInstance();
		AuthenticationManagerForBytelService.setAuthenticationRequestPolicies(policies);

		// box discovery on the local network, and the box remote control
		context.startService(new Intent(context, UPnPService.class));
		context.bindService(new Intent(context, RemoteSTB.class), new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				if (service instanceof RemoteSTB.LocalBinder) {
					sRemoteSTB = ((RemoteSTB.LocalBinder) service).getService();
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				sRemoteSTB = null;
			}
		}, Context.BIND_AUTO_CREATE);
		context.bindService(new Intent(context, SNMPService.class), new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				if (service instanceof SNMPService.LocalBinder) {
					sSnmpService = ((SNMPService.LocalBinder) service).getService();
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				sSnmpService = null;
			}
		}, Context.BIND_AUTO_CREATE);
	}

	public SharePref getSharedPrefManager() {
		return mSharePref;
	}

	/**
	 * The sign-in service, with the sign-in URLs of the latest configuration.
	 */
	public AuthenticationManagerForBytelService getAuthenticationManagerForBytelService() {
		AuthenticationManagerForBytelService.setUrls(mSharePref.getUrlAuthentExplicite(), mSharePref.getUrlAuthentImplicite());
		return AuthenticationManagerForBytelService.getInstance();
	}

	/**
	 * The EPG controller, built at the first call (after the configuration download, whose URLs it reads).
	 */
	public synchronized EPGController getEPGController() {
		if (mEPGController == null) {
			mEPGController = new EPGController(mContext, mSharePref.getSharedPreferences());
		}
		return mEPGController;
	}

	public synchronized RadioEpg getRadioEpgController() {
		if (mRadioEpg == null) {
			mRadioEpg = new RadioEpg(mContext);
		}
		return mRadioEpg;
	}

	public synchronized NFTwitterManager getTwitterManager() {
		if (mTwitterManager == null) {
			mTwitterManager = new NFTwitterManager(mContext, "YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
		}
		return mTwitterManager;
	}

	public synchronized NFFacebookManager getFacebookManager() {
		if (mFacebookManager == null) {
			mFacebookManager = new NFFacebookManager(mContext);
		}
		return mFacebookManager;
	}

	/** The box remote control, once bound; null before. */
	public static IRemoteSTB getRemoteSTB() {
		return sRemoteSTB;
	}

	/** The box SNMP service, once bound; null before. */
	public static ISNMPService getSnmpService() {
		return sSnmpService;
	}
}
