/*
 * Callbacks for media server discovery: the server list before and after a change, and a single
 * server lost.
 */
package fr.allano.mediacenter.wrapper.android.listeners;

import fr.allano.mediacenter.wrapper.android.UPnPDevice;

import java.util.ArrayList;

public interface OnMSListener {
	void MSListChange(ArrayList<UPnPDevice> _OldMediaServerList, ArrayList<UPnPDevice> _NewMediaServerList);
	void MSLost(UPnPDevice _MS);
}
