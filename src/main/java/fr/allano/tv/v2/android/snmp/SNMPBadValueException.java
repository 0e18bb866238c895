package fr.allano.tv.v2.android.snmp;

/**
 * A value that cannot be encoded, or an answer from the agent that cannot be read.
 */
public class SNMPBadValueException extends Exception {

	public SNMPBadValueException(String message) {
		super(message);
	}
}
