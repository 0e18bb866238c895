package fr.allano.wanbox.data.model;

import java.util.ArrayList;

/**
 * ScheduledProgramResult.java Used to return the result of a request througth
 * MVC Controlles
 */
public class ScheduledProgramResult {
	
	/**
	 * 0 is the only success value; AbstractTask.callListener treats any other code as an error.
	 */
	public static final int CODE_SUCCESS = 0;
	public static final int CODE_PVR_DISABLED = 1;	//rPVR not enabled 
	public static final int CODE_CONFLICT_PROGRAMS = 2;
	public static final int CODE_PAST_PROGRAMS = 3;
	public static final int CODE_CHANNEL_UNAVAILABLE = 4;
	public static final int CODE_CHANNEL_UNRECORDABLE = 5;
	public static final int CODE_CHANNEL_NOT_SUBSCRIBED = 6;
	public static final int CODE_SCHEDULED_PROGRAM_UNKNOWN = 7;
	public static final int CODE_NOT_ENOUGH_SPACE_LEFT_ON_BOX = 8;
	public static final int CODE_BOX_UNREACHABLE = 9;
	public static final int CODE_FIRMWARE_OBSOLETE = 10;
	/**
	 * The workers set this code on HTTP 400 or 401 and when no customer info is set.
	 */
	public static final int CODE_SESSION_EXPIRED = 11;	//Session expired or no token
	public static final int CODE_WRONG_DATA = 12;		//Wrong data sent to WS (RPVR url, login, password)
	public static final int CODE_BOX_TIMEOUT = 13;
	
	public static final int CODE_SESSION_EXPIRED_INVALID = 14;	/*Session invalide or expired*/
	
	/**
	 * Negative, so it stays apart from the single-error codes 0 to 14.
	 */
	public static final int CODE_ERROR_MULTIPLE = -1;	/* Multiple errors */
	
	/**
	 * The workers use 99 for failures that carry no code of their own.
	 */
	public static final int CODE_INTERNAL_ERROR = 99;	/* CODE represents internal error, for a error without code */

	/** Error code of the request */
	public int mErrorCode = 0;

	/** Scheduled programs returned by the request */
	public ArrayList<Record> mScheduledProgramList = null;
	
	/** Request id. Used to check if this request is not expired */
	public long mRequestId = 0;

	/**
	 * Default constructor
	 */
	public ScheduledProgramResult() {

	}

	/**
	 * @param errorCode
	 * @param scheduledProgramList
	 */
	public ScheduledProgramResult(	int errorCode, ArrayList<Record> scheduledProgramList) {
		// mRequestId stays 0 with this constructor.
		this.mErrorCode = errorCode;
		this.mScheduledProgramList = scheduledProgramList;
	}

	/** @param requestId */
	public ScheduledProgramResult(int errorCode, ArrayList<Record> scheduledProgramList, long requestId) {
		this.mErrorCode = errorCode;
		this.mRequestId = requestId;
		this.mScheduledProgramList = scheduledProgramList;
	}
}
