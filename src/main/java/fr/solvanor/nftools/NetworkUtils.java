/*
 * Each method looks up the active network at call time and answers from that NetworkInfo; nothing
 * is cached, and with no active network every check returns false.
 */
package fr.solvanor.nftools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * State of the active network connection.
 */
public class NetworkUtils {

	private static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which each caller checks.
		return cm.getActiveNetworkInfo();
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected();
	}

	public static boolean isConnectedWifi(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isConnectedMobile(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static boolean isConnectedLTE(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		// The null and connection checks come from isConnectedMobile, which looks the active
		// network up a second time.
		return isConnectedMobile(context) && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
	}

	/** Mobile 3G or better, or any other kind of connection. */
	public static boolean isConnectedFast(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		if (info == null || !info.isConnected()) {
			return false;
		}
		// Wi-Fi and every other non-mobile type count as fast without any check of their speed.
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return true;
		}
		// The listed second-generation subtypes and UNKNOWN are slow; any other mobile subtype,
		// e.g. UMTS or LTE, counts as fast.
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				return false;
			default:
				return true;
		}
	}

	public static boolean isRoaming(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		// Roaming is reported from the active network whether or not it is connected.
		return info != null && info.isRoaming();
	}
}
