package fr.allano.wanbox.interfaces;

import fr.allano.wanbox.data.model.ScheduledProgramResult;

/**
 * DeleteRecordProgramListener.java
 * listener for scheduled program deletion
 *
 */
public interface DeleteRecordProgramListener {
	
	/**
	 * action when the program has been deleted
	 * @param actionResult
	 */
	public void onProgramsDeleted(ScheduledProgramResult actionResult);
	

	/**
	 * action when an error occured during deletion
	 * @param errorCode
	 * @param errorDescription
	 * @param actionResult
	 */
	public void onProgramsDeletedError(int errorCode, String errorDescription, ScheduledProgramResult actionResult);
	

}
