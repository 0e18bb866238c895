package fr.allano.wanbox.interfaces;

import fr.allano.wanbox.data.model.ScheduledProgramResult;

/**
 * AddScheduledProgramListener.java
 * listener for scheduled program addition
 *
 */
public interface AddScheduledProgramListener {
	
	/**
	 * action when the program has been added
	 * @param actionResult
	 */
	public void onProgramsAdded(ScheduledProgramResult actionResult);
	

	/**
	 * action when an error occured during addition
	 * @param errorCode
	 * @param errorDescription
	 * @param actionResult
	 */
	public void onProgramsAddedError(int errorCode, String errorDescription, ScheduledProgramResult actionResult);
	

}
