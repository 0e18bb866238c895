/*
 * Helpers that read the device's connectivity state and build an identification string from
 * package and build data. getNetwork and getUserAgent swallow any exception and fall back to a
 * default string instead of throwing. isConnected is the only one PushRating calls, to decide
 * whether the rating pop-up can open now or must wait for a later launch.
 */
package fr.allano.pushrating;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Network and user agent helpers
 */
public class Utils {

  /**
   * Result of network type (2G, 3G, WIFI or UNKNOWN)
   */
  protected static String getNetwork(Context context) {

    // Exactly one label is appended on every path, so the result is always one of "WIFI", "2G",
    // "3G" or "UNKNOWN".
    String network = "";

    try {

      ConnectivityManager cm = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      // With no active network this is null, the getType call below throws, and the catch turns
      // that into "UNKNOWN".
      NetworkInfo ni = cm.getActiveNetworkInfo();

      int type = ni.getType();

      if (type == ConnectivityManager.TYPE_WIFI) {

        network += "WIFI";

      } else if (type == ConnectivityManager.TYPE_MOBILE) {

        TelephonyManager tm = (TelephonyManager) context
            .getSystemService(Context.TELEPHONY_SERVICE);
        int typeNet = tm.getNetworkType();

        // Only EDGE and GPRS count as 2G and only HSDPA and UMTS as 3G; every other mobile type,
        // newer ones included, falls to "UNKNOWN".
        switch (typeNet) {
          case TelephonyManager.NETWORK_TYPE_EDGE:
          case TelephonyManager.NETWORK_TYPE_GPRS:
            network += "2G";
            break;
          case TelephonyManager.NETWORK_TYPE_HSDPA:
          case TelephonyManager.NETWORK_TYPE_UMTS:
            network += "3G";
            break;
          default:
            network += "UNKNOWN";
            break;
        }
      } else {
        network += "UNKNOWN";
      }
    } catch (Exception e) {
      network += "UNKNOWN";
    }

    return network;

  }

  /**
   * Return the user agent to send to webservice
   */
  protected static String getUserAgent(Context context) {

    String userAgent = "BYTEL/";

    PackageManager pm = context.getPackageManager();
    PackageInfo info;
    try {
      info = pm.getPackageInfo(context.getPackageName(), 0);

      String applicationName = context
          .getString(context.getApplicationInfo().labelRes);

      // Produces prefix followed by application name, version name, device model and OS release,
      // each ended by "/"; if any lookup above throws, the catch leaves the bare prefix.
      userAgent += applicationName + "/" + info.versionName + "/" + Build.MODEL
          + "/" + Build.VERSION.RELEASE + "/";

    } catch (Exception e) {

    }

    return userAgent;
  }

  /**
   * Return if a network connection is available or being established
   */
  protected static boolean isConnected(Context context) {

    ConnectivityManager cm = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    // A connection still being set up counts as connected, and no active network gives false.
    boolean isConnected = activeNetwork != null
        && activeNetwork.isConnectedOrConnecting();

    return isConnected;
  }

}
