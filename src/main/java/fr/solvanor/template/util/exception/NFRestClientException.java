package fr.solvanor.template.util.exception;

/**
 * An HTTP answer other than 2xx, with its status.
 */
public class NFRestClientException extends Exception
{
	private static final long serialVersionUID = 1L;

	public int mStatusCode;

	public NFRestClientException(int statusCode, String detailMessage)
	{
		super(detailMessage);
		mStatusCode = statusCode;
	}
}
