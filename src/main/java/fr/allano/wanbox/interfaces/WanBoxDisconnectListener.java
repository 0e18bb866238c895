/*
 * Callback for a disconnect request: one method for success, one adding an error code and
 * description.
 */
package fr.allano.wanbox.interfaces;

import fr.allano.wanbox.data.model.ScheduledProgramResult;

public interface WanBoxDisconnectListener{
	public void onDisconnect(ScheduledProgramResult actionResult);
	
	public void onDisconnectError(int errorCode, String errorDescription, ScheduledProgramResult actionResult);
}
