/*
 * Reacts to each broadcast it receives by checking the device's mobile network. When that network
 * is connected, it calls readyFor3GConnectivity on the AuthenticationManager passed in, handing
 * over itself. Devices without a mobile network are ignored.
 */
package fr.priremex.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fr.priremex.AuthenticationManager;

public class ConnectivityBroadcastReceiver extends BroadcastReceiver {
	
	private AuthenticationManager mAuthManager;
	
	public ConnectivityBroadcastReceiver(AuthenticationManager authManager) {
		mAuthManager = authManager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		final ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null for a network type the device lacks, which the check below
		// handles.
		final NetworkInfo mobileNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		
		// pas de réseau mobile sur l'appareil
		if(mobileNetInfo == null) {
			return;
		}
		
		if(mobileNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			// Only the CONNECTED state triggers the callback, so connecting or disconnected states
			// are ignored.
			if(mobileNetInfo.getState() == NetworkInfo.State.CONNECTED) {
				mAuthManager.readyFor3GConnectivity(this);
			}
		}
		
	}

}
