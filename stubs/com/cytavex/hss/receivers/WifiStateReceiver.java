// Stand-in for the player SDK's WifiStateReceiver (com.cytavex.hss.receivers, not in the tree): a manifest receiver
// that the download manager enables while downloads are unfinished; a Wi-Fi change goes to the connection receiver.
package com.cytavex.hss.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WifiStateReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectionChangeReceiver.getInstance().onReceive(context, intent);
	}
}
