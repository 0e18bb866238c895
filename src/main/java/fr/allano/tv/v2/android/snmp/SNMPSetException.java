package fr.allano.tv.v2.android.snmp;

/**
 * The agent refused a SET: its error status and the index of the variable at fault.
 */
public class SNMPSetException extends Exception {

	private final int mErrorStatus;
	private final int mErrorIndex;

	public SNMPSetException(String message, int errorStatus, int errorIndex) {
		super(message + " (error status " + errorStatus + ", index " + errorIndex + ")");
		mErrorStatus = errorStatus;
		mErrorIndex = errorIndex;
	}

	public int getErrorStatus() {
		return mErrorStatus;
	}

	public int getErrorIndex() {
		return mErrorIndex;
	}
}
