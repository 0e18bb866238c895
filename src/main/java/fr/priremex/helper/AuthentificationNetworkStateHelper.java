package fr.priremex.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Utility class to get the type of network used by the application
 */
public class AuthentificationNetworkStateHelper {

	private static final String LOG_TAG = "AuthentificationNetworkStateHelper";

	private final TelephonyManager mTelephonyManager;
	private final WifiManager mWifiManager;
	private final ConnectivityManager mConnectivityManager;

	/**
	 * Constructor
	 * 
	 * @param context the application context
	 */
	public AuthentificationNetworkStateHelper(Context context) {
		mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * @return true if a network connection (Wifi, 3G mobile) is available. It returns false if no network connection at all.
	 */
	public boolean isConnected() {
		// Returns false when there is no active network; it tests availability, not an established
		// connection.
		NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
		boolean connActive = false;
		if (netInfo != null) {
			connActive = netInfo.isAvailable();
		}
		return connActive;
	}

	/**
	 * @return true if the network connection is established on Wifi. It returns false for Mobile Network or No network.
	 */
	public boolean isWifiConnection() {
		boolean ok = true;
		// Each call also sets the system network preference to Wi-Fi.
		mConnectivityManager.setNetworkPreference(ConnectivityManager.TYPE_WIFI);
		
		if(isConnected()) {
			NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
			if (ConnectivityManager.TYPE_WIFI != netInfo.getType()) {
				ok = false;
			}
		} else {
			ok = false;
		}
		return ok;
	}

	/**
	 * @return true if the network connection is established on Mobile Network (3G). It returns false for Wifi Network or No network.
	 */
	public boolean isMobileConnection() {
		boolean ok = false;
		if (isConnected()) {
			NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
			if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				ok = true;
			}
		}
		return ok;
	}

	/**
	 * @return true if the current user (identified by the network operator of the SIM card) is a Bytel customer.
	 */
	public boolean isBytelCustomer() {
		boolean isBytelSim = false;

		// Requires a SIM. The operator code must exactly equal one of the three listed values, so
		// an empty or unknown code gives false.
		if (mTelephonyManager.hasIccCard()) {
			String mccmnc = mTelephonyManager.getNetworkOperator();
			if ("20820".equals(mccmnc) || "20821".equals(mccmnc)
					|| "20888".equals(mccmnc)) {
				isBytelSim = true;
			}
		}
		return isBytelSim;
	}

	/**
	 * Wi-Fi always needs explicit authentication; otherwise implicit authentication is used only
	 * when isBytelCustomer is true.
	 */
	public boolean needExplicitAuthentication() {
		boolean needExplicitAuth = false;
		if (isWifiConnection()) {
			needExplicitAuth = true;
		} else if (isBytelCustomer()) {
			needExplicitAuth = false;
		} else {
			needExplicitAuth = true;
		}

		return needExplicitAuth;
	}

	public boolean start3GConnection() {
		// Logs unconditionally, without the Config flags.
		Log.d(LOG_TAG, "Force start 3G connection");
		
		// Turning Wi-Fi off lets traffic go over the mobile network; returns whether the request
		// was accepted.
		return mWifiManager.setWifiEnabled(false);
	}

	public boolean stop3GConnection() {
		Log.d(LOG_TAG, "Force stop 3G connection");
		
		return mWifiManager.setWifiEnabled(true);
	}

}
