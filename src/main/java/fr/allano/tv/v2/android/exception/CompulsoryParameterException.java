/*
 * Unchecked exception, so methods may throw it without declaring it; each constructor passes its
 * message and cause straight to RuntimeException.
 */
package fr.allano.tv.v2.android.exception;

public class CompulsoryParameterException extends RuntimeException {

	private static final long serialVersionUID = -6031863210486494461L;

	/**
	 * Message and cause stay null.
	 */
	public CompulsoryParameterException() {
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
