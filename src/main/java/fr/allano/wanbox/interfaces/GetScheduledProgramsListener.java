package fr.allano.wanbox.interfaces;

import fr.allano.wanbox.data.model.ScheduledProgramResult;

/**
 * GetScheduledProgramsListener.java
 *
 * Interface for scheduled programs retrieval
 * 
 */
public interface GetScheduledProgramsListener {
	
	/**
	 * action when the scheduled programs have been received
	 * @param actionResult
	 */
	public void onProgramsReceived(ScheduledProgramResult actionResult);
	

	/**
	 * action when an error occured during retrieval
	 * @param errorCode
	 * @param errorDescription
	 * @param actionResult
	 */
	public void onProgramReceivedError(int errorCode, String errorDescription, ScheduledProgramResult actionResult);
	

}
