/*
 * Tracks the device location by picking a provider from the system location settings and
 * subscribing a listener to it. getPosition reads whether the GPS and network providers are
 * enabled, unregisters any earlier listener, and subscribes a new one to GPS if enabled, otherwise
 * to network. If neither is enabled, it shows a dialog that can open the location settings.
 * getLocation relies on the gpsEnabled flag set by getPosition to choose which provider's last
 * known fix to return, so getPosition should run first. The listener logs each fix and looks up a
 * locality through Geocoder.
 */
package fr.solvanor.application.nfsocial;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class NFGpsPosition  {
	private Context mContext;
	private LocationManager mLocationManager = null;
	private LocationListener mLocationListener = null;

	/**
	 * Written by getPosition and read by getLocation. Both start false, so before any getPosition
	 * call getLocation queries the network provider.
	 */
	private Boolean gpsEnabled = false;
	private Boolean networkEnabled = false;
	
	private static final String TAG = "NFGpsPosition";
	
	public NFGpsPosition(Context pContext) {
		this.mContext = pContext;
        mLocationManager = (LocationManager) this.mContext.getSystemService(Context.LOCATION_SERVICE);
	}
	
	public boolean getPosition()  {
	    gpsEnabled = displayGpsStatus();
		networkEnabled = displayNetworkPostionStatus();
	    
	    // Removing the previous listener keeps repeated getPosition calls from stacking
	    // subscriptions on the same LocationManager.
	    if (mLocationListener != null) {
	        mLocationManager.removeUpdates(mLocationListener);
	    }
	    mLocationListener = new MyLocationListener();
	        
        // GPS takes precedence, and network is used only when GPS is off. The method returns true
        // whenever a provider was subscribed.
        if(gpsEnabled) {
        	mLocationManager.requestLocationUpdates(
    				LocationManager.GPS_PROVIDER, 
    				5000,   // 5-second interval.
    				10,     // 10 meters.
    				mLocationListener); 
        	return gpsEnabled;
        }
        else if(networkEnabled) {
			mLocationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 
					5000,   // 5-second interval.
					10,     // 10 meters.
					mLocationListener); 
            return networkEnabled;
		}
        else  {
            // With both providers off, nothing is subscribed, even though mLocationListener was
            // already replaced above.
            alertbox("Gps Status!!", "Your GPS is: OFF");
            return false;
        }
	}
	
	/**
	 * getLastKnownLocation returns null when the chosen provider has no cached fix.
	 */
	public Location getLocation()  {
		 if(gpsEnabled) {
			 return mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		 }
		 else
			 return mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
	
	private Boolean displayGpsStatus() {
		boolean gpsStatus = Settings.Secure.isLocationProviderEnabled(
				mContext.getContentResolver(), 
				LocationManager.GPS_PROVIDER);
		
		if(gpsStatus) {
			return true;
		}
		else{
			return false;
		}
	}
	
	private Boolean displayNetworkPostionStatus() {
		boolean gpsStatus = Settings.Secure.isLocationProviderEnabled(
				mContext.getContentResolver(), 
				LocationManager.NETWORK_PROVIDER);
		
		if(gpsStatus) {
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * The dialog text comes from string resources; the positive button opens the system location
	 * settings, and both buttons dismiss the dialog.
	 */
	protected void alertbox(String title, String mymessage)  {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
		builder.setMessage(this.mContext.getString(R.string.gps_text_dialog))
				.setCancelable(false)
				.setTitle(this.mContext.getString(R.string.gps_title_dialog))
				.setPositiveButton( this.mContext.getString(R.string.gps_ok_dialog), 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						mContext.startActivity(myIntent);
						dialog.cancel();
					}
				})
				.setNegativeButton(this.mContext.getString(R.string.gps_cancel_dialog), 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/**
	 * Only onLocationChanged does any work; the provider and status callbacks are empty.
	 */
	private class MyLocationListener implements LocationListener {
		public void onLocationChanged(Location loc) {
			String longitude = "Longitude: " + loc.getLongitude();
			Log.v(TAG, longitude);
			String latitude = "Latitude: " + loc.getLatitude();
			Log.v(TAG, latitude);

			/*------- To get city name from coordinates -------- */
			String cityName = null;
			Geocoder gcd = new Geocoder(mContext, Locale.getDefault());
			List<Address> addresses;
			try {
				// Requests at most one address. A failed lookup throws IOException, which is
				// caught and printed, leaving the locality unset.
				addresses = gcd.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
				if (addresses != null && addresses.size() > 0) {
					System.out.println(addresses.get(0).getLocality());
					cityName = addresses.get(0).getLocality();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}


		}

		public void onProviderDisabled(String provider) {}

		public void onProviderEnabled(String provider) {}

		public void onStatusChanged(String provider, int status, Bundle extras) {}

	}
}
