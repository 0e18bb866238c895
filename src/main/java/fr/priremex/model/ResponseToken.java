/*
 * Serializable result of an authentication call: access token, lifetime, refresh token, next
 * authentication time, an error code and its description. mErrorCode holds one of the constants
 * below and starts at NO_ERROR.
 */
package fr.priremex.model;

import java.io.Serializable;

public class ResponseToken implements Serializable {

	private static final long serialVersionUID = 1338676688306828409L;
	
	public static final int NO_ERROR = 0;
	public static final int INVALID_REQUEST = 1;
	public static final int INVALID_GRANT = 2;
	public static final int UNAUTHORIZED_CLIENT = 3;
	public static final int UNKNOWN_LOGIN = 4;
	public static final int INVALID_PASSWORD = 5;
	public static final int ACCOUNT_BLOCKED = 6;
	public static final int ACCOUNT_SUSPENDED = 7;

	public String mToken;
	public long mTTL;
	public String mRefreshToken;
	public long mNextAuthentTimestamp;
	public int mErrorCode =0;
	public String mDescription;
}
