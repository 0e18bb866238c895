package fr.solvanor.component.NFCuteXmlParser;

/**
 * Outcome of a parse: error code 0 when the document was read to its end.
 */
public class NFCuteXmlParserResult
{
	private int mErrorCode = 0;
	private String mErrorMsg;

	public int getErrorCode()
	{
		return mErrorCode;
	}

	public void setErrorCode(int errorCode)
	{
		mErrorCode = errorCode;
	}

	public String getErrorMsg()
	{
		return mErrorMsg;
	}

	public void setErrorMsg(String errorMsg)
	{
		mErrorMsg = errorMsg;
	}
}
