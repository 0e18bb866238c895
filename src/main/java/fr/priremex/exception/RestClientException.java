/*
 * Checked exception for REST client failures that can also record an HTTP status code and a
 * redirection URL.
 */
package fr.priremex.exception;

public class RestClientException extends Exception {

	private static final long serialVersionUID = 4658308128254827562L;
	private String mNewUrl;
	/** HttpStatus */
	public int mStatusCode = 0;
	
	/**
	 * Every constructor without a status argument leaves mStatusCode at 0 and the redirection URL
	 * null.
	 */
	public RestClientException() {
		super();
	}
	
	public RestClientException(int statusCode, String detailMessage) {
		super(detailMessage);
		mStatusCode = statusCode;
	}
	
	public RestClientException(int statusCode,String detailMessage, String redirectionUrl) {
		super(detailMessage);
		mNewUrl = redirectionUrl;
		mStatusCode = statusCode;
	}	

	public RestClientException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public RestClientException(String detailMessage) {
		super(detailMessage);
	}

	public RestClientException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * Returns null unless the three-argument constructor that takes a redirection URL was used.
	 */
	public String getRedirectionUrl() {
		return mNewUrl;
	}
}
