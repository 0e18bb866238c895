/*
 * Builds a slash-separated user agent string from a fixed prefix, the app package name and
 * version, the device model, the Android release and the kind of active network, unless a custom
 * value was stored with setUserAgent. A stored override is returned as it is. getUserAgent never
 * stores its own result, so without an override the string is rebuilt on every call and can change
 * as the network changes.
 */
package fr.allano.milka.gres.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Network utilities
 * 
 *
 */
public class NetworkUtil {
  
  /**
   * Override set by setUserAgent; null means the string is built from the device state.
   */
  private static String sUserAgent = null;
  
  /**
   * Generate a User Agent String
   * 
   * @param pContext
   * @return
   */
  public static String getUserAgent(Context pContext)
  {
    if(sUserAgent != null)
      return sUserAgent;
    
    StringBuilder aUserAgent = new StringBuilder("BYTEL");
    
    aUserAgent.append("/");
    
    // append Application Package Name
    PackageManager aPackageManager = pContext.getPackageManager();
    String aPackageName = pContext.getPackageName();
    // Stays empty if the package lookup fails, so the version segment is then empty and the string
    // holds two slashes in a row.
    String aVersionName = "";
    try 
    {
      PackageInfo aPackageInfo = aPackageManager.getPackageInfo(pContext.getPackageName(), 0);
      aVersionName = aPackageInfo.versionName;
    } 
    catch (PackageManager.NameNotFoundException aException) 
    {
      // nothing to do
    }
    aUserAgent.append(aPackageName);
    aUserAgent.append("/");
    aUserAgent.append(aVersionName);

    aUserAgent.append("/");
    
    // Append device name and android version
    aUserAgent.append(Build.MODEL);
    aUserAgent.append("/");
    aUserAgent.append(Build.VERSION.RELEASE);
    
    aUserAgent.append("/");

    // Append network type
    ConnectivityManager aConnectivityManager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo aNetworkInfo = aConnectivityManager.getActiveNetworkInfo();
    // A missing active network and any type other than WIFI or MOBILE both end the string with
    // UNKNOWN; the type name is matched ignoring case.
    if (aNetworkInfo != null)
    {
      String aNetType = aNetworkInfo.getTypeName();
      //// WiFi
      if (aNetType.compareToIgnoreCase("WIFI") == 0)
        aUserAgent.append("WIFI");
      
      // Mobile data connection
      else if (aNetType.compareToIgnoreCase("MOBILE") == 0) 
      {
        // Identify if 2G/3G
        TelephonyManager aTelephonyManager = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
        int aNetworkType = aTelephonyManager.getNetworkType();
        // Only GPRS and EDGE count as 2G, and only UMTS, HSDPA, HSUPA and HSPA count as 3G; any
        // other mobile type is reported as UNKNOWN.
        switch (aNetworkType) 
        {
          ////////////////////
          //// 2G 
          ////////////////////
          case TelephonyManager.NETWORK_TYPE_GPRS:
          case TelephonyManager.NETWORK_TYPE_EDGE:
            aUserAgent.append("2G");
            break;

            
          ////////////////////
          //// 3G 
          ////////////////////
          case TelephonyManager.NETWORK_TYPE_UMTS:
          case TelephonyManager.NETWORK_TYPE_HSDPA:
          case TelephonyManager.NETWORK_TYPE_HSUPA:
          case TelephonyManager.NETWORK_TYPE_HSPA:
            aUserAgent.append("3G");
            break;
          
            
          ////////////////////
          //// Unknown 
          ////////////////////            
          default:
            aUserAgent.append("UNKNOWN");
            break;
        }
      } else
        aUserAgent.append("UNKNOWN");
    } else
      aUserAgent.append("UNKNOWN");

    return aUserAgent.toString();
    
  }

  /**
   * Set custom User Agent
   * 
   * @param pUserAgent
   */
  public static void setUserAgent(String pUserAgent)
  {
    // Passing null clears the override, so getUserAgent builds the string again.
    sUserAgent = pUserAgent;
  }
}
