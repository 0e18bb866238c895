/*
 * Checked exception that carries an integer error code along with its message, so callers can
 * branch on the code instead of parsing the text.
 */
package fr.solvanor.template.data;

public class NFDataException extends Exception
{
	//---------------------------------------------------------------------------------
	// MEMBERS
	public int mErrCode;
	//---------------------------------------------------------------------------------
	public NFDataException(int errCode, String errMsg)
	{
		super(errMsg);
		mErrCode = errCode;
	}
	//---------------------------------------------------------------------------------
	public int getErrCode()
	{
		return mErrCode;
	}
	//---------------------------------------------------------------------------------
}
