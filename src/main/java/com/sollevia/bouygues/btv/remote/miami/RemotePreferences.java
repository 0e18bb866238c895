/*
 * Keeps the last selected remote-control device for each Wi-Fi network in shared preferences. The
 * reader and the writer both build the same key from the current network's SSID through getHubKey,
 * then add "-connection-info". The stored value is the device's URI string, which getDeviceInfo
 * parses back into a DeviceInfo. A device saved on one network is therefore not returned while the
 * phone is on another.
 */
package com.sollevia.bouygues.btv.remote.miami;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.google.android.tv.support.remote.discovery.DeviceInfo;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.preferences.BaseSharedPreferences;

import javax.inject.Inject;

public class RemotePreferences extends BaseSharedPreferences {

    static boolean RETAIN_SERVICE_INSTANCE = true;

    @Inject
    protected RemotePreferences(Context context, Gson gson) {
        super(context, gson);
    }

    /**
     * Returns null when the context is null or when nothing is stored under the current network's
     * key.
     */
    public DeviceInfo getDeviceInfo(final Context context) {
        DeviceInfo diDevice = null;

        if (null != context) {
            final String key = getHubKey(context);
            String deviceUriString = getSharedPreferences().getString(key + "-connection-info", null);

            if (deviceUriString != null) {
                diDevice = DeviceInfo.fromUri(Uri.parse(deviceUriString));
            }
        }

        return diDevice;
    }

    /**
     * For an SSID reported as Home, the key is "last_hub_selected.Home". When the connection info
     * is null, the key is just "last_hub_selected." and every such case shares it.
     */
    private String getHubKey(final Context context) {
        final WifiManager w = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final WifiInfo info = w.getConnectionInfo();
        final StringBuilder sb = new StringBuilder();
        sb.append("last_hub_selected.");
        if (info != null) {
            sb.append(info.getSSID());
        }
        return sb.toString();
    }

    public void saveDeviceInfo(final Context context, final DeviceInfo deviceInfo) {
        if (null != context) {
            final String key = getHubKey(context);
            getSharedPreferences().edit();
            SharedPreferences.Editor PREF_EDITOR = getSharedPreferences().edit();
            // Storing null under a key removes that entry in SharedPreferences, so a later
            // getDeviceInfo returns null.
            if (null == deviceInfo) {
                PREF_EDITOR.putString(key + "-connection-info", null);
            } else {
                PREF_EDITOR.putString(key + "-connection-info", deviceInfo.getUri().toString());
            }

            // commit writes synchronously and reports whether it succeeded; a failure is only
            // logged and the caller is not told.
            boolean committed = PREF_EDITOR.commit();
            if (!committed) {


                Logger.error("Failed to save device info!");
            }
        }
    }
}
