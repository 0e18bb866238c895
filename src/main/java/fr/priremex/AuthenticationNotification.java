/*
 * Immutable pair of a notification type and an optional payload sent to AuthenticationManager
 * observers: success carries the ResponseToken and errors carry null.
 */
package fr.priremex;

public class AuthenticationNotification
{
	public static final int AUTHENTICATION_SUCCESS = 0;
	public static final int AUTHENTICATION_FAILED_NETWORK_ERROR = 1;

	private final int mType;
	private final Object mPayload;

	public AuthenticationNotification(int type, Object payload)
	{
		mType = type;
		mPayload = payload;
	}

	public int getType()
	{
		return mType;
	}

	public Object getPayload()
	{
		return mPayload;
	}

}
