/*
 * Callback contract for a device found or lost by a given search.
 */
package com.calvatra.dmc;

public interface SearchListener {
	void OnDeviceAdded(long searchId, String deviceId, String baseUrl, String description);

	void OnDeviceRemoved(long searchId, String deviceId);
	
}
