package com.belvivel.bbeam.bbeam;

import java.util.Map;

public interface BeamCallbackInterface {
	/**
	 * This method can be called in case of change of information.
	 * The Beam can return a failed video info (empty video info) in case of
	 * error, state change, etc.
	 * @param info
	 */
	public void videoInfoUpdated(Map<String,Object> info);
	
	/**
	 * This method should be called when the ID of the video is first found, just before getting 
	 * more informations on it (correct url etc).
	 * @param newId the id in plain text.
	 */
	public void videoIdUpdated(String newId);
}
