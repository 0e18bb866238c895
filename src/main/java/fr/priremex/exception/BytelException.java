/*
 * Checked exception that carries an integer error code alongside its message; the code can be read
 * and replaced after construction.
 */
package fr.priremex.exception;

public class BytelException extends Exception {

	private static final long serialVersionUID = -940942057036013434L;

	private int mErrorCode;

	public BytelException(int code, String message) {
		super(message);
		mErrorCode = code;
	}

	public void setErrorCode(int code) {
		mErrorCode = code;
	}

	public int getErrorCode() {
		return mErrorCode;
	}
}
