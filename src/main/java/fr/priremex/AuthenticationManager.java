/*
 * Gets a user token through an AuthenticationHelper and reports the outcome to its own observers
 * as AuthenticationNotification objects. It observes the helper: update maps each numeric helper
 * notification either to a success notification or to opening AuthentPopUpActivity for
 * credentials. The pop-up's result has to be passed back through onActivityResult, which stores
 * the new login and password and requests a token again. displayAuthenticationActivity builds its
 * Intent from mActivity, so setActivityContext and setRequestCodeAuthenticationCredentials should
 * be called before any flow can reach the pop-up.
 */
package fr.priremex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import fr.priremex.helper.AuthenticationHelper;
import fr.priremex.helper.AuthentificationNetworkStateHelper;
import fr.priremex.helper.ConnectivityBroadcastReceiver;
import fr.priremex.model.ResponseToken;
import fr.priremex.view.AuthentPopUpActivity;
import fr.priremex.worker.BboxNetworkChecker;

import java.util.Observable;
import java.util.Observer;

public final class AuthenticationManager extends Observable implements Observer, AuthenticationHelper.OnIdentifierNeededListener
{

	private static final String TAG = AuthenticationManager.class.getSimpleName();
	/**
	 * Defaults to true and is sent to the pop-up as the DISPLAY_INFO_MOBILE_CUSTOMER extra.
	 */
	private boolean mIsInfoMobileCustomerVisible = true;
	private boolean mIsAuthentActivityDisplayable = true;
	private String mAppId;
	private String mAppPwd;
	private String mUrlAuthentExplicit;
	private String mUrlAuthentImplicit;
	/**
	 * Used both to start the pop-up and to recognise its result in onActivityResult; it stays 0
	 * until it is set.
	 */
	public int mRequestCodeAuthenticationCredentials;
	// Activity from which the service is invoked
	private Activity mActivity;
	/**
	 * Starts from the constructor argument, is replaced by onIdentifierNeeded, and is sent as
	 * DISPLAY_AUTHENT_TRICK each time a pop-up opens.
	 */
	private boolean mShowTrick;
	/**
	 * When true, the next helper notification stops the forced 3G connection and resets this flag
	 * before it handles the notification.
	 */
	private boolean mConnectivityIs3GForced ;
	private Context mApplicationContext;
	/**
	 * Only consulted when no refresh token is available; see getResponseToken.
	 */
	private AUTHENTICATION_REQUEST_POLICY mAuthRequestPolicy = AUTHENTICATION_REQUEST_POLICY.Auto;
	private AuthentificationNetworkStateHelper mNetworkStateHelper;
	private AuthenticationHelper mAuthenticationHelper;

	public AuthenticationManager(Context context, String applId, String applPwd, String urlAuthentExplicite, String urlAuthentImplicite, boolean showTrick)
	{
		mAppId = applId;
		mAppPwd = applPwd;
		mUrlAuthentExplicit = urlAuthentExplicite;
		mUrlAuthentImplicit = urlAuthentImplicite;
		mApplicationContext = context;
		mShowTrick = showTrick;
		mConnectivityIs3GForced = false;
		mNetworkStateHelper = new AuthentificationNetworkStateHelper(context);
		mAuthenticationHelper = new AuthenticationHelper(mAppId, mAppPwd, context, urlAuthentImplicite, urlAuthentExplicite, mNetworkStateHelper, showTrick);
		// Registering as listener and observer is what routes helper callbacks into
		// onIdentifierNeeded and update.
		mAuthenticationHelper.setOnIdentifierNeededListener(this);
		mAuthenticationHelper.addObserver(this);
	}

	/**
	 * Sets whether the authentication pop-up displays information for mobile customers.
	 *
	 * @param displayInfoMobileCustomerVisibility true to display the mobile customer information
	 */
	public void setDisplayInfoMobileCustomer(boolean displayInfoMobileCustomerVisibility) {
		mIsInfoMobileCustomerVisible = displayInfoMobileCustomerVisibility;
	}

	public void setActivityContext(Activity activity) {
		mActivity = activity;
	}

	public void setRequestCodeAuthenticationCredentials(int requestCodeAuthenticationCredentials) {
		mRequestCodeAuthenticationCredentials = requestCodeAuthenticationCredentials;
	}

	public void setCredentials(String userLogin, String userPwd)
	{
		mAuthenticationHelper.setIdentifiers(userLogin, userPwd);
	}

	/**
	 * Expects the "login" and "password" extras from the pop-up result, then at once runs a new
	 * token request with them.
	 */
	public void setRetryAuthenticationWithNewCredentials(Intent resultData)
	{
		String resultLogin = resultData.getStringExtra("login");
		String resultPassword = resultData.getStringExtra("password");
		setCredentials(resultLogin, resultPassword);
		getResponseToken();
	}

	public void setAuthRequestPolicy(AUTHENTICATION_REQUEST_POLICY authRequestPolicy) {
		mAuthRequestPolicy = authRequestPolicy;
	}

	public boolean isRefreshTokenAvailable(){
		return mAuthenticationHelper.isRefreshTokenAvailable();
	}

	/**
	 * When displayEcranInitial is true, no error code is sent. For example, onIdentifierNeeded
	 * passes true, while update passes false so the pop-up can show the last error.
	 */
	private void displayAuthenticationActivity(boolean displayEcranInitial, boolean showTrick) {
		final Intent authenticationManagerPopUpIntent = new Intent(mActivity, AuthentPopUpActivity.class);
		// With no previous response, the intent carries only the two display flags.
		if (mAuthenticationHelper.getResponseToken() != null) {
			int errorCode = mAuthenticationHelper.getResponseToken().mErrorCode;

			// No restauration of login for error code 4
			if (errorCode != ResponseToken.UNKNOWN_LOGIN) {
				authenticationManagerPopUpIntent.putExtra("DISPLAYED_USER_LOGIN", mAuthenticationHelper.getUserLogin());
			}
			if(!displayEcranInitial) {
				authenticationManagerPopUpIntent.putExtra("DISPLAY_ERROR_CODE", errorCode);
			}

			//reset userlogin in Identifiers for the next call
			mAuthenticationHelper.deleteIdentifiers();
		}

		// These two flags are added in every case, whether or not a previous response exists.
		authenticationManagerPopUpIntent.putExtra("DISPLAY_INFO_MOBILE_CUSTOMER", mIsInfoMobileCustomerVisible);
		authenticationManagerPopUpIntent.putExtra("DISPLAY_AUTHENT_TRICK", showTrick);

		// We would like to obtain a result to process it (in particular to relaunch the request of token)
		mActivity.startActivityForResult(authenticationManagerPopUpIntent, mRequestCodeAuthenticationCredentials);
	}



	/** Request the AuthenticationServer to retrieve a new token. <br/>
	 * NOTE: use {@link AuthenticationManager#setAuthRequestPolicy(AUTHENTICATION_REQUEST_POLICY)} to set a policy.
	 * Default policy is Auto */
	public void getResponseToken() {
		// Un refresh token est disponible : on lance une demande de refresh
		if (mAuthenticationHelper.isRefreshTokenAvailable()) {
			// A refresh is always tried first, and in that case the request policy is ignored.
			mAuthenticationHelper.refreshToken();
		} else {
			switch (mAuthRequestPolicy) {
			case Implicit:
				mAuthenticationHelper.requestNewTokenImplicitely();
				break;
			case Explicit:
				mAuthenticationHelper.requestNewTokenExplicitely();
				break;
			case Auto:
				// Under Auto, Wi-Fi is resolved by an asynchronous Bbox check. Mobile data for a
				// Bytel customer is implicit, and other mobile data is explicit. With no
				// connection, observers get a network error straight away.
				if (mNetworkStateHelper.isWifiConnection()) {
					// Determine whether the wifi network is a Bbox one
					BboxNetworkChecker bboxNetworkChecker = new BboxNetworkChecker(new BboxNetworkChecker.NetworkIsBboxListener() {
						@Override
						public void onReponse(boolean isBbox) {
							if (isBbox) {
								// Wifi connection is Bbox, get the token implicitly
								mAuthenticationHelper.requestNewTokenImplicitely();
							} else {
								// wifi connection is not Bbox, get the token explicitly
								mAuthenticationHelper.requestNewTokenExplicitely();
							}
						}
					});
					// This runs asynchronously: getResponseToken returns before onReponse picks
					// the request type.
					bboxNetworkChecker.execute();
				} else if (mNetworkStateHelper.isMobileConnection() && mNetworkStateHelper.isBytelCustomer()) {
					mAuthenticationHelper.requestNewTokenImplicitely();
				} else if (mNetworkStateHelper.isMobileConnection()) {
					mAuthenticationHelper.requestNewTokenExplicitely();
				} else {
					notifyError(AuthenticationNotification.AUTHENTICATION_FAILED_NETWORK_ERROR);
				}
				break;
			default:
				break;
			}
		}
	}

	public void deleteIdentifiers() {
		mAuthenticationHelper.deleteIdentifiers();
	}

	public void revokeCurrentToken() {
		mAuthenticationHelper.revokeCurrentToken();
	}

	/**
	 * The receiver is unregistered from the application context, so it must have been registered
	 * there; Android throws IllegalArgumentException otherwise.
	 */
	public void readyFor3GConnectivity(ConnectivityBroadcastReceiver connectivityBroadcastReceiver) {
		mApplicationContext.unregisterReceiver(connectivityBroadcastReceiver);
		mAuthenticationHelper.requestNewTokenImplicitely();
	}

	/**
	 * False both when no response exists yet and when the token is null or empty.
	 */
	public boolean hasToken() {
		return !TextUtils.isEmpty(getUserToken());
	}

	public String getUserToken() {
		// Null until the helper holds a response.
		return mAuthenticationHelper.getResponseToken() == null ? null : mAuthenticationHelper.getResponseToken().mToken;
	}

	@Override
	public void update(Observable observable, Object data) {
		Log.d(TAG , "Notification received");
		// In case we have force 3G connexion to respond to the token request, we restore the default connexion
		if(mConnectivityIs3GForced){
			mNetworkStateHelper.stop3GConnection();
			mConnectivityIs3GForced = false;
		}

		// The data must be an Integer: another type throws ClassCastException, and null throws
		// NullPointerException at intValue.
		Integer notificationId = (Integer)data;
		if (notificationId.intValue() == AuthenticationHelper.REQUEST_ENDED) {
			Log.d(TAG , "request ok");
			notifyToken();
		}  else if (AuthenticationHelper.REQUEST_ERROR == notificationId.intValue()) {
			// Il faut lancer la procédure d'authent
			Log.d(TAG , "request nok");
			// A request error both opens the pop-up and notifies observers with a network error.
			displayAuthenticationActivity(false, mShowTrick);
			notifyError(AuthenticationNotification.AUTHENTICATION_FAILED_NETWORK_ERROR);
		} else if (AuthenticationHelper.IDENTIFIERS_NEEDED == notificationId.intValue()) {
			Log.d(TAG , "identifier needed");
			displayAuthenticationActivity(false, mShowTrick);
		} else if (AuthenticationHelper.ERROR_WHEN_PROCESSING_REQUEST == notificationId.intValue()) {
			Log.d(TAG, "request processing error");
			notifyError(AuthenticationNotification.AUTHENTICATION_FAILED_NETWORK_ERROR);
		} else if(AuthenticationHelper.INVALID_IDENTIFIER == notificationId.intValue()) {
			Log.d(TAG , "invalid identifier");
			displayAuthenticationActivity(false, mShowTrick);
		}
	}

	@Override
	public void onIdentifierNeeded(boolean displayAuthentTrick) {
		Log.d(TAG , "Need identifier");
		// Stored so that later pop-ups opened from update reuse the same flag.
		mShowTrick = displayAuthentTrick;
		displayAuthenticationActivity(true, mShowTrick);
	}

	private void notifyToken()
	{
		ResponseToken notifToken = mAuthenticationHelper.getResponseToken();
		// java.util.Observable ignores notifyObservers unless setChanged was called first.
		this.setChanged();
		// The payload is the helper's ResponseToken, so observers can read the token without
		// calling back.
		AuthenticationNotification notification = new AuthenticationNotification(AuthenticationNotification.AUTHENTICATION_SUCCESS, notifToken);
		this.notifyObservers(notification);
	}

	private void notifyError(int errorType) {
		notifyError(errorType, null);
	}

	private void notifyError(int errorType, String errorMessage)
	{
		this.setChanged();
		// Every error notification carries a null payload.
		AuthenticationNotification notification = new AuthenticationNotification(errorType, null);
		this.notifyObservers(notification);
	}

	public String getApplicationId() {
		return mAuthenticationHelper.getAppId();
	}

	public String getApplicationPassword() {
		return mAuthenticationHelper.getAppPassword();
	}

	/**
	 * @return true if the result was handled by this authentication manager, false otherwise
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		// Handled only when the request code matches, data is present and the user did not cancel.
		if (mRequestCodeAuthenticationCredentials == requestCode && data != null && resultCode != Activity.RESULT_CANCELED) {
			Log.d(TAG , "Get user's credentials");
			setRetryAuthenticationWithNewCredentials(data);
			return true;
		}else {
			// A cancelled pop-up sends type -1, which matches neither AuthenticationNotification
			// constant, and still returns false. A matching code with null data and a non-cancel
			// result returns false silently.
			if (mRequestCodeAuthenticationCredentials == requestCode && resultCode == Activity.RESULT_CANCELED)
			{
				// User cancelled the authentication pop-up
				notifyError(-1);
			}
			return false;
		}
	}

	/**
	 * Implicit and Explicit force the matching helper request, while Auto picks one from the
	 * network state.
	 */
	public enum AUTHENTICATION_REQUEST_POLICY
	{
		Auto, Implicit, Explicit
	};

}
