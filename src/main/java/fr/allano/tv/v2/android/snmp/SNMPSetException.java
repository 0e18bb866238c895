package fr.allano.tv.v2.android.snmp;

/**
 * The agent refused a SET: its error status and the index of the variable at fault.
 */
public class SNMPSetException extends Exception {

	public SNMPSetException(String message, int errorStatus, int errorIndex) {
		super(message + " (error status " + errorStatus + ", index " + errorIndex + ")");
	}
}
