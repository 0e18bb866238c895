/*
 * Maps the active network to one of three modes and, between startMonitoring and stopMonitoring,
 * pushes that mode to the listeners on each connectivity broadcast. A receiver registered on the
 * context does the listening, and mIsMonitoring keeps start and stop paired, so repeated calls
 * neither register twice nor unregister a receiver that is not registered.
 */
package fr.solvanor.template.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * Tells its listeners the kind of network in use each time connectivity changes, while
 * monitoring.
 */
public class NetworkMonitoring
{
	public enum NetworkMode
	{
		/**
		 * Any connected type other than Wi-Fi, Ethernet for one, is reported as Mobile.
		 */
		NotConnected, Wifi, Mobile
	}

	public interface NetworkMonitoringInterface
	{
		void onNetworkUpdate(NetworkMode mode);
	}

	private final Context mContext;
	/**
	 * Duplicates are kept: a listener added twice is told twice, and removeListener takes out one
	 * occurrence.
	 */
	private final ArrayList<NetworkMonitoringInterface> mListeners = new ArrayList<NetworkMonitoringInterface>();
	private final BroadcastReceiver mReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The mode is read again from ConnectivityManager rather than from the broadcast's
			// extras.
			NetworkMode mode = getNetworkMode();
			// Iterating over a copy lets a listener add or remove listeners while being told.
			for (NetworkMonitoringInterface listener : new ArrayList<NetworkMonitoringInterface>(mListeners))
			{
				listener.onNetworkUpdate(mode);
			}
		}
	};
	private boolean mIsMonitoring;

	public NetworkMonitoring(Context context)
	{
		mContext = context;
	}

	public NetworkMode getNetworkMode()
	{
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
		{
			return NetworkMode.NotConnected;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkMode.Wifi : NetworkMode.Mobile;
	}

	public void addListener(NetworkMonitoringInterface listener)
	{
		mListeners.add(listener);
	}

	public void removeListener(NetworkMonitoringInterface listener)
	{
		mListeners.remove(listener);
	}

	/** The connectivity broadcast sticks, so listeners hear the current mode at once. */
	public void startMonitoring()
	{
		if (!mIsMonitoring)
		{
			mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			mIsMonitoring = true;
		}
	}

	public void stopMonitoring()
	{
		if (mIsMonitoring)
		{
			mContext.unregisterReceiver(mReceiver);
			mIsMonitoring = false;
		}
	}
}
