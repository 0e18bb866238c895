/*
 * Checked exception, so callers must catch or declare it; besides a message and cause, it can
 * carry a status code and a redirection URL.
 */
package fr.allano.tv.v2.android.exception;

public class RestClientException extends Exception {

	private static final long serialVersionUID = 4658308128254827562L;
	private String mNewUrl;
	/**
	 * Public and writable; stays 0 unless a constructor that takes a status code was used.
	 */
	public int mStatusCode = 0;

	public RestClientException() {
	}
	
	public RestClientException(int statusCode, String detailMessage) {
		super(detailMessage);
		mStatusCode = statusCode;
	}

    public RestClientException(int statusCode, String detailMessage, String redirectionUrl)
    {
        super(detailMessage);
        mNewUrl = redirectionUrl;
        mStatusCode = statusCode;
    }

    /**
     * null unless the three-argument constructor supplied a URL.
     */
    public String getRedirectionUrl() {
        return mNewUrl;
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
}
