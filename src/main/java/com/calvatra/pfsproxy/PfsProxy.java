package com.calvatra.pfsproxy;

import android.content.Context;
import android.util.Log;

/**
 * Java front for the native "comm" library. It is also its own event listener, passing each native
 * event to the listener given at construction.
 */
public class PfsProxy implements PfsProxyListener{
	/**
	 * These are compile-time constants, so callers get the values copied in; changing one needs
	 * every user rebuilt.
	 */
	public static final int SUCCESS 					= 0;
	public static final int NON_AUTHENTICATE 			= 1;
	public static final int BAD_REQUEST 				= 2;
	public static final int TIMEOUT_ERROR 				= 3;
	public static final int HOST_UNKNOWN_ERROR 			= 4;
	public static final int GENERAL_ERROR 				= 5;
	public static final int XML2JSON_TRANSFORMATION_ERROR	= 6;
	public static final int MAX_QUEUED_REACHED_ERROR 		= 7;
	public static final int USER_AGENT_ERROR    			= 8;
	public static final int PFSPROXY_DIFFERENT_CLIENTID_ERROR = 9;
	public static final int PFSPROXY_RPVR_COOKIE_EXPIRED = 10;

	// Platform
	public static final int PLATFORM_UNKNOWN			= 0;
	/**
	 * Value 2 is not used by any platform constant.
	 */
	public static final int PLATFORM_SMV				= 1;
	public static final int PLATFORM_CMS_REST			= 3;
	public static final int PLATFORM_CMS_SOAP			= 4;
	public static final int PLATFORM_EXS_PRFAAS			= 5;
	public static final int PLATFORM_EXS_SNG			= 6;
	public static final int PLATFORM_SDP_VM				= 7;
	public static final int PLATFORM_R_PVR				= 8;
	public static final int PLATFORM_DVCMS				= 9;
	public static final int PLATFORM_OAUTH_TABLET		= 10;

	public static final int PLATFORM_EXS				= 11;
	public static final int PLATFORM_EXS_BILL			= 12;
	public static final int PLATFORM_MDS				= 13;
	public static final int PLATFORM_PDS				= 14;
	public static final int PLATFORM_DMSOTT				= 15;
	public static final int PLATFORM_LICENSEDRM			= 16;
	public static final int PLATFORM_PROFILE			= 17;

	public static final int PLATFORM_SECURE			    = 18;
	public static final int PLATFORM_STARTOVER_NPVR		= 19;

	// Token states
	public static final int PLATFORM_VALID_TOKEN 	= 0;
	public static final int PLATFORM_NO_TOKEN      	= 1;
	/**
	 * PLATFORM_OAUTH, a token type, has the same value 2 as PLATFORM_INVALID_TOKEN, so an int
	 * alone cannot tell them apart.
	 */
	public static final int PLATFORM_INVALID_TOKEN 	= 2;

	// Token types
	public static final int PLATFORM_OAUTH	    = 2;

	// Mode
	public static final int MODE_DEFAULT		= 0;
	/**
	 * MODE_DEFAULT and MODE_FIXED_IMPLICIT are both 0. MODE_MAX is 4 while MODE_FIXED, MODE_MOBILE
	 * and MODE_CURRENT are 5 to 7, so MODE_MAX is not an upper bound.
	 */
	public static final int MODE_FIXED			= 5;
	public static final int MODE_FIXED_EXPLICIT	= 1;
	public static final int MODE_FIXED_IMPLICIT	= 0;
	public static final int MODE_MAX			= 4;
	public static final int MODE_MOBILE			= 6;
	public static final int MODE_MOBILE_EXPLICIT= 3;
	public static final int MODE_MOBILE_IMPLICIT= 2;
	public static final int MODE_CURRENT		= 7;

	// Network Line
	public static final int NETWORK_LINE_PRODUCTION 	   	= 0;
	public static final int NETWORK_LINE_MAQUETTE_TB1    	= 1;
	public static final int NETWORK_LINE_MAQUETTE_TB2    	= 2;
	public static final int NETWORK_LINE_MAQUETTE_TB3    	= 3;

	// Options
	public static final int PFSPROXY_OPTIONS_NONE							= 0;    
	/**
	 * Single bits that combine with |; e.g. CONVERT_RESULT_XMLTOJSON | DONT_FOLLOW_HTTP_REDIRECT
	 * is 1 | 4 = 5, and PFSPROXY_OPTIONS_NONE is 0.
	 */
	public static final int PFSPROXY_OPTION_CONVERT_RESULT_XMLTOJSON		= (1 << 0);
	public static final int PFSPROXY_OPTION_NO_AUTO_CHECK_AUTHENTIFICATION	= (1 << 1);
	public static final int PFSPROXY_OPTION_DONT_FOLLOW_HTTP_REDIRECT		= (1 << 2);    
	public static final int PFSPROXY_OPTION_ADD_DRM_DEVICE_ID_TO_URL		= (1 << 3);
	public static final int PFSPROXY_OPTION_ADD_DRM_DEVICE_ID_TO_BODY		= (1 << 4);

	private PfsProxyListener m_eventL;
	private long m_pfsproxyNatifListenerPtr;

	/**
	 * The listener may be null; events then only log a warning.
	 */
	public PfsProxy(PfsProxyListener eventListener) {
		m_eventL = eventListener;
	}

	// PfsProxy API library version
	public native String Version();

	/**
	 * @fn 	  CheckEnv
	 * @brief Set Application context and check needed permissions
	 * @param Application context
	 * @return 	 0 on success, -1 on failure
	 */
	public native int CheckEnv(Context context);

	/**
	 * @fn 	  SetUserAgent
	 * @brief Set user-agent
	 * @param UserAgent : Corresponding to the user-agent sent to PFS platform
	 * @return 	 0 on success, -1 on failure
	 */
	public native int SetUserAgent(String UserAgent);

	/**
	 * @fn 	  SetMode
	 * @brief Set mode of usage
	 * @param Network mode(s) : MODE_FIXED             <br>
	 * 							MODE_FIXED_EXPLICIT     <br>
	 * 							MODE_FIXED_IMPLICIT     <br>
	 * 							MODE_MOBILE             <br>
	 * 							MODE_MOBILE_EXPLICIT    <br>
	 * 							MODE_MOBILE_IMPLICIT    <br>
	 * 							MODE_CURRENT        	<br>
	 * 							MODE_MAX
	 * @return 	 0 on success, -1 on failure
	 */
	public native int SetMode(int mode);

	/**
	 * @fn 	  SetNetworkLine
	 * @brief Set network line
	 * @param Network line : NETWORK_LINE_PRODUCTION <br>
	 * 					  NETWORK_LINE_MAQUETTE_TB1 <br>
	 * 					  NETWORK_LINE_MAQUETTE_TB2 <br>
	 * 					  NETWORK_LINE_MAQUETTE_TB3
	 * @return 	 0 on success, -1 on failure
	 */
	public native int SetNetworkLine(int lineNumber);

	/**
	 * @fn 	  IsAuthenticated
	 * @brief Get Token state 
	 * @param pfs : Authentification platform, can be one of the following <br>
	 * 				PLATFORM_SMV <br>
	 * 				PLATFORM_R_PVR <br>
	 * 				PLATFORM_EXS <br>
	 * @param tokenType : Token type, can be one of the following <br>
	 * 					PLATFORM_NO_TOKEN
	 * 					PLATFORM_INVALID_TOKEN
	 * 					PLATFORM_OAUTH
	 * @return 	 true if Token is Valid, otherwise false
	 */
	public native boolean IsAuthenticated(int pfs, int tokenType);

	/**
	 * @fn 	  Authenticate
	 * @brief Authentication
	 * @param pfs : Authentification platform, can be one of the following <br>
	 *            	     PLATFORM_SMV   <br>
	 *                   PLATFORM_CMS_REST <br>
	 *                   PLATFORM_CMS_SOAP <br>
	 *                   PLATFORM_R_PVR  <br>
	 *                   PLATFORM_EXS <br>
	 * @param params : Authentification parameters   <br>
	 * 					params["login"]    = login   <br>
	 * 					params["password"] = password <br>
	 * 					params["uri"] = server uri <br>
	 * @param timeout : Timeout in second (0 means no timeout)  
	 * @return 		 0 if success, -1 if failure + error message
	 */
	public native int Authenticate(  int pfs, String[] params, int timeout);

	/**
	 * @fn 	  GetTokenState
	 * @brief Get token current state
	 * @param pltf : Authentification platform, can be one of the following <br>
	 * 				 PLATFORM_SMV       <br>
	 * 				 PLATFORM_R_PVR      <br>
	 *               PLATFORM_EXS   <br>
	 * @param tokenType : Token type, can be one of the following <br>
	 * 					PLATFORM_NO_TOKEN <br>
	 * 					PLATFORM_INVALID_TOKEN <br>
	 * 					PLATFORM_OAUTH <br>
	 * @return 		 token state in the following PLATFORM_VALID_TOKEN, PLATFORM_NO_TOKEN or PLATFORM_INVALID_TOKEN
	 */ 
	public native int GetTokenState(int pltf, int tokenType);

	public native int ResetToken(int pltf);

	public native int ResetCookie(int pltf);

	/**
	 * @fn 	  SendRequest
	 * @brief Send request to PfsProxy
	 * @param pfs : Authentification platform, can be one of the following <br>
	 * 				 PLATFORM_SMV   <br>
	 *               PLATFORM_R_PVR <br>
	 *               PLATFORM_EXS   <br>
	 * @param url : URL to send request          	               			 <br>
	 * @param method : method HTTP : GET, POST ...           			 <br>
	 * @param headers : Definir les headers Key/Value            
	 *                                               					 <br>
	 * @param body : body of the HTTP request     						 <br>
	 * @param options : options request                                  <br>
	 * 				   	PFSPROXY_OPTIONS_NONE                            <br>
	 * 			       	PFSPROXY_OPTION_CONVERT_RESULT_XMLTOJSON         <br>
	 *                  PFSPROXY_OPTION_NO_AUTO_CHECK_AUTHENTIFICATION   <br>
	 * @param timeoutSec : Timeout in second                             <br>
	 * @return 		 0 on success, -1 on failure
	 */
	public native int SendRequest(int pfs, String url, String method, String[] headers, String body, int options, int timeoutSec);


	public void OnEvent(int err, String message, int error_code) {

		// With no listener the event is dropped after a warning, not thrown.
		if(m_eventL!=null) {
			m_eventL.OnEvent(err, message, error_code);
		}
		else {
			Log.w("APPLI-PFS-PROXY", " >>>>>>>>>>   OnEvent : NULL PfsProxyListener >>>>>>>>>> ");
		}

	}

	static
	{
		// Runs once at class initialization, so native methods resolve before any call; an absent
		// library raises UnsatisfiedLinkError.
		System.loadLibrary("comm");
	}

}
