package com.cytavex.hss.data;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Contains error details about a failing request
 *
 */
public class HSSError implements Serializable
{
	/**
	 * Changing this value stops previously serialized instances from being read back.
	 */
	private static final long serialVersionUID = -5959471228358957512L;
	
	/**
	 * No internet connection
	 */
	public static final int NETWORK_ERROR = 0;
	
	public static final int UPDATE_NEEDED = 1;
	
	public static final int SECURITY_ACTION_PENDING = 2;
	
	/**
	 * Localization error, check {@link HSSError#extra} for detailed error code
	 */
	public static final int GEOLLOC_ERROR         		= 3;

	/**
	 * One activation is already linked to a different external ID, this request will replace the old one
	 */
	public static final int ACTIVATION_REPLACE_NEEDED    = 4;

	public static final int ACTIVATION_CONFIRM_ADD_NEEDED    = 5;

	/**
	 * Maximum number of allowed devices is reached for this account, this request will not replace any activation
	 */
	public static final int ACTIVATION_IMPOSSIBLE        = 6;

	public static final int FILE_ERROR            = 7;
	public static final int INTERNAL_ERROR            = 8;
	public static final int SERVER_ERROR            = 9;
	
	/**
	 * Error code
	 */
	public int what;
	
	/**
	 * Error code details
	 */
	public int extra;
	
	/**
	 * Error details
	 */
	public String details;

	public HSSError(int what, int extra, String details) {
		super();
		this.what = what;
		this.extra = extra;
		this.details = details;
	}

	/**
	 * Only what and extra are written, so details is null after deserialization.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		stream.writeInt(this.what);
		stream.writeInt(this.extra);
	}
	
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		// Must read in the same order and with the same types as writeObject writes.
		this.what = stream.readInt();
		this.extra = stream.readInt();
	}
	
	
	/**
	 * Example output: HSSError{what=0, extra=0, details='null'}.
	 */
	@Override
	public String toString() {
		StringBuilder res = new StringBuilder();
		res.append("HSSError{");
		res.append("what=");
		res.append(this.what);
		res.append(", extra=");
		res.append(this.extra);
		res.append(", details='");
		res.append(this.details);
		res.append("'}");
		return res.toString();
	}
	
}
