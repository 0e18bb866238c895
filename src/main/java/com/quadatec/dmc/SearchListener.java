/*
 * Callbacks for devices appearing in or leaving a search.
 */
package com.quadatec.dmc;

public interface SearchListener {
	public void OnDeviceAdded(long searchId, String deviceID, String baseUrl, String description);
        public void OnDeviceRemoved(long searchId, String deviceID);
}
