/*
 * Unchecked exception, so callers need not declare it; each of its four constructors only forwards
 * a message and/or cause to RuntimeException and adds no state.
 */
package fr.priremex.exception;

public class CompulsoryParameterException extends RuntimeException {

	private static final long serialVersionUID = -6031863210486494461L;

	public CompulsoryParameterException() {
		super();
	}

	public CompulsoryParameterException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public CompulsoryParameterException(String detailMessage) {
		super(detailMessage);
	}

	public CompulsoryParameterException(Throwable throwable) {
		super(throwable);
	}

}
