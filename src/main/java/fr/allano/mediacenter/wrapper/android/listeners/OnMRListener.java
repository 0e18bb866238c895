/*
 * Callbacks for media renderer discovery: the renderer list before and after a change, and a
 * single renderer lost.
 */
package fr.allano.mediacenter.wrapper.android.listeners;

import fr.allano.mediacenter.wrapper.android.UPnPDevice;

import java.util.ArrayList;

public interface OnMRListener {
	void MRListChange(ArrayList<UPnPDevice> _OldMediaRendererList, ArrayList<UPnPDevice> _NewMediaRendererList);
	void MRLost(UPnPDevice _MR);
}
