/*
 * Runs one authenticated XML POST against the box and turns the outcome into a
 * ScheduledProgramResult plus an error code. Subclasses give the URL, the body and the response
 * parser; doLoad calls them in that order and stores the parsed result in mData. Callers must call
 * setCustomerInfo before the task runs, and may call setTokenOAuth to add a bearer header. The box
 * credentials come from the application's manifest meta-data. Every failure is mapped to a code
 * from ScheduledProgramResult, so no Exception leaves doLoad.
 */
package fr.allano.wanbox.network.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import fr.priremex.exception.BytelException;
import fr.priremex.exception.RestClientException;
import fr.priremex.util.NetworkConnection;
import fr.allano.wanbox.config.Config;
import fr.allano.wanbox.data.model.CustomerInfo;
import fr.allano.wanbox.data.model.ScheduledProgramResult;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.Header;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.message.BasicHeader;
import org.xml.sax.SAXException;

/**
 * Base worker for scheduled program requests sent to the box
 * 
 */
public abstract class AbstractSheduleProgramWorker extends AbstractTask<ScheduledProgramResult> {

	private static final String LOG_TAG = AbstractSheduleProgramWorker.class.getSimpleName();

	private static final String HEADER_CONTENT_TYPE = "Content-Type";
	private static final String CONTENT_TYPE_TEXT_XML = "text/xml";
	private static final String HEADER_VALUE_BEARER = "Bearer ";

	private static final String TAG = AbstractSheduleProgramWorker.class.getSimpleName();
	
	/** Customer Info */
	protected CustomerInfo mCustomerInfo;
	/** Customer Identifier */
	protected String mCustomerId;
	
	private String mWanboxAppId;
	private String mWanboxAppPwd;

	public AbstractSheduleProgramWorker(Context pContext, String customerId) {
		super(pContext);
		mCustomerId = customerId;
		// Priority 2 is compared by AbstractTask.TaskComparator, which orders tasks by ascending
		// priority value.
		mPriority = 2;
	
		// A missing key leaves the id or password null. A null metaData bundle throws
		// NullPointerException, which is logged and leaves both null; both are then passed as null
		// to the request.
		try {
			ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(
							mContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			String tmpWanboxAppId = null;
			String tmpWanboxAppPwd = null;
			if (bundle.containsKey("fr.allano.application.oauth.wanbox.ApplicationId")) {
				tmpWanboxAppId = bundle.getString("fr.allano.application.oauth.wanbox.ApplicationId");
			}
			if (bundle.containsKey("fr.allano.application.oauth.wanbox.ApplicationPwd")) {
				tmpWanboxAppPwd = bundle.getString("fr.allano.application.oauth.wanbox.ApplicationPwd");
			}
			mWanboxAppId = tmpWanboxAppId;
			mWanboxAppPwd = tmpWanboxAppPwd;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Failed to load meta-data, NameNotFound", e);
		} catch (NullPointerException e) {
			Log.e(TAG, "Failed to load meta-data, NullPointer", e);
		}
	}

	public void setCustomerInfo(CustomerInfo customerInfo) {
		mCustomerInfo = customerInfo;
	}

	@Override
	public void doLoad() {
		
		try{
			// Without customer info no body can be built, so the task reports CODE_SESSION_EXPIRED
			// and mData stays unset.
			if(mCustomerInfo != null){
				NetworkConnection.NetworkConnectionResult wsResponse = null;
				//Create basic scheme for box authentication
				BasicScheme basicScheme = new BasicScheme();
				
				AndroidHttpClient client = AndroidHttpClient.newInstance(Config.generateUserAgent(mContext));
				
				try {
					String request = generateContentRequest();
					
					// This is a POST with basic-scheme authentication, using the meta-data id and
					// password, the XML body and the headers from prepareHeaders; the true flag
					// asks for the response headers as well.
					wsResponse = NetworkConnection.retrieveStringAndHeadersFromAuthService(
															getBuildRequestUrl(),	//url
															NetworkConnection.VERB_POST, //HTTP verb
															basicScheme,	//Scheme 
															null,	//HTTP params
															request,		//body
															prepareHeaders(), //headers
															null,	//URL params
															true,		//HTTP response headers
															client,
															mWanboxAppId, mWanboxAppPwd);

					// The parsed code is copied to the task error code, so a non-zero code from
					// the box makes callListener call onError with this result instead of
					// onDataAvailable.
					mData = getResult(wsResponse);
					setErrCode(mData.mErrorCode);
					Log.d(LOG_TAG, "doLoad, parser : "+mData.mErrorCode);

					
				}
				catch(RestClientException e){
					//If authentication is off, we are redirected to the login page = Http 400 code.
					//If authentication is on, we have 401 code.
					//Both code has to be treated as session invalid
					if(e.mStatusCode == 401
									|| e.mStatusCode == 400){
						// Only 400 and 401 put a result object in mData; any other status sets
						// CODE_INTERNAL_ERROR and leaves mData as it was, possibly null.
						mData = new ScheduledProgramResult(ScheduledProgramResult.CODE_SESSION_EXPIRED, null);
						setErrCode(ScheduledProgramResult.CODE_SESSION_EXPIRED);
					}
					else{
						if(Config.ERROR_LOGS_ENABLED){
							Log.e(LOG_TAG, "erreur d'authentification", e);
						}
						setErrCode(ScheduledProgramResult.CODE_INTERNAL_ERROR);
					}
				}
				catch (BytelException e) {
					// This exception carries its own error code, which is passed through unchanged
					// instead of being mapped to CODE_INTERNAL_ERROR.
					setErrCode(e.getErrorCode());
					if (Config.ERROR_LOGS_ENABLED) {
						Log.e(LOG_TAG, "doLoad", e);
					}
				} catch (SAXException e) {
					// Parse, I/O, URI and parser-configuration failures all collapse to
					// CODE_INTERNAL_ERROR, and are logged only when Config.ERROR_LOGS_ENABLED is
					// set.
					setErrCode(ScheduledProgramResult.CODE_INTERNAL_ERROR);
					if (Config.ERROR_LOGS_ENABLED) {
						Log.e(LOG_TAG, "doLoad", e);
					}
				} catch (IOException e) {
					setErrCode(ScheduledProgramResult.CODE_INTERNAL_ERROR);
					if (Config.ERROR_LOGS_ENABLED) {
						Log.e(LOG_TAG, "doLoad", e);
					}
				} catch (URISyntaxException e) {
					setErrCode(ScheduledProgramResult.CODE_INTERNAL_ERROR);
					if (Config.ERROR_LOGS_ENABLED) {
						Log.e(LOG_TAG, "doLoad", e);
					}
				} catch (ParserConfigurationException e) {
					setErrCode(ScheduledProgramResult.CODE_INTERNAL_ERROR);
					if (Config.ERROR_LOGS_ENABLED) {
						Log.e(LOG_TAG, "doLoad", e);
					}
				} finally {
					//Make sure to close connection no matter what
					client.close();
				}
			}
			else{
				setErrCode(ScheduledProgramResult.CODE_SESSION_EXPIRED);			
			}
		}
		catch(Exception e){
			// This catches anything the inner handlers miss, such as a runtime exception from a
			// subclass building the body or from creating the client, and reports
			// CODE_INTERNAL_ERROR.
			setErrCode(ScheduledProgramResult.CODE_INTERNAL_ERROR);
		}
	}
	
	/**
	 * @return the headers used when recording a program
	 */
	protected ArrayList<Header> prepareHeaders() {
		// A capacity of two matches the most headers added: Content-Type always, and Authorization
		// only when setTokenOAuth gave a non-empty token.
		ArrayList<Header> headerArray = new ArrayList<Header>(2);
		headerArray.add(new BasicHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE_TEXT_XML));
		if(!TextUtils.isEmpty(mToken)){
			headerArray.add(new BasicHeader("Authorization", HEADER_VALUE_BEARER
							+ mToken));
		}
		return headerArray;
	}

	/**
	 * @return the url for the request
	 */
	public abstract String getBuildRequestUrl();

	/**
	 * @return the http request body
	 */
	public abstract String generateContentRequest();

	/**
	 * @param wsResponse
	 * @return the result of the program request parsing
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 * @throws BytelException
	 */
	public abstract ScheduledProgramResult getResult(NetworkConnection.NetworkConnectionResult wsResponse) throws ParserConfigurationException, SAXException, IOException, BytelException;
}
