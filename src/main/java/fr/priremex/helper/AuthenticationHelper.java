/*
 * Gets, caches and saves an OAuth ResponseToken and reports each outcome to Observers as an
 * Integer code. The public request methods go through launchRequest, which starts an AuthentTask.
 * Its onPreExecute picks the implicit or explicit worker, doInBackground calls that worker with
 * either the stored refresh token or the user's login and password, and onPostExecute stores the
 * result, saves or deletes the token file, then notifies. A flag drops new requests while a task
 * is running. The token file is named after the app id and is reloaded on construction.
 */
package fr.priremex.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import fr.priremex.config.Config;
import fr.priremex.helper.encryption.ObjectWriter;
import fr.priremex.model.AuthentIdentifiers;
import fr.priremex.model.ResponseToken;
import fr.priremex.worker.AbstractAuthenticationWorker;
import fr.priremex.worker.ExplicitAuthenticationWorker;
import fr.priremex.worker.ImplicitAuthenticationWorker;

import java.io.File;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.net.URISyntaxException;
import java.util.Observable;

import org.json.JSONException;

public class AuthenticationHelper extends Observable {

	public static final String LOG_TAG = AuthenticationHelper.class.getSimpleName();

	private final Context mContext;
	private ResponseToken mResponseToken;
	private String mUserLogin;
	private String mUserPassword;

	/**
	 * Set in onPreExecute and cleared in onPostExecute. While it is true, launchRequest starts
	 * nothing, so further requests are dropped, not queued.
	 */
	private boolean mRequestedAlreadyLaunched = false;

	private String mAppId, mAppPassword, mRefreshTokenFile, mKey;

	private AuthentificationNetworkStateHelper mNetworkStateHelper;

	private ExplicitAuthenticationWorker mExplicitAuthenticationWorker;
	private ImplicitAuthenticationWorker mImplicitAuthenticationWorker;
	private AbstractAuthenticationWorker mCurrentAuthenticationWorker;
	/**
	 * Passed to the identifier-needed listener. When false, setIdentifiers appends the fixed
	 * domain suffix to the login.
	 */
	private boolean mShowTrick;
	
	// Lock pour rafraichissement token + requete
	private Object mTokenLock;

	/**
	 * Sent as the Integer argument of notifyObservers. REQUEST_ENDED follows a saved token,
	 * REQUEST_ERROR follows an error result, ERROR_WHEN_PROCESSING_REQUEST follows a null task
	 * result, and INVALID_IDENTIFIER follows a null login or password.
	 */
	public static final int REQUEST_ENDED = 0;
	public static final int INVALID_IDENTIFIER = 100;
	public static final int ERROR_WHEN_PROCESSING_REQUEST = 1000;
	public static final int REQUEST_ERROR = 2;

	public static final int IDENTIFIERS_NEEDED = 10;
	
	public static final int USER_CHANGED = 200;
	public static final int HAS_USER_INFO = 3;

	/**
	 * @param pCtx
	 *            le contexte de l'application
	 */
	public AuthenticationHelper(Context pCtx) {
		// Only the context and the lock are set here. The app id, the workers and the token file
		// name stay null.
		mContext = pCtx;
		mTokenLock = new Object();
	}

	public AuthenticationHelper(String appId, String appPassword, Context pCtx, String implicitUrl, String explicitUrl,
			AuthentificationNetworkStateHelper networkStateHelper, boolean thirdParty) {

		mContext = pCtx;
		mAppId = appId;
		mAppPassword = appPassword;
		// For example, app id "abc" gives "token_abc.acd" in the app's files directory, which is
		// the path isTokenFileExists checks.
		mRefreshTokenFile = "token_" + mAppId + ".acd";
		mKey = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA";
		mNetworkStateHelper = networkStateHelper;
		mExplicitAuthenticationWorker = new ExplicitAuthenticationWorker(mAppId, mAppPassword, mContext, explicitUrl);
		mImplicitAuthenticationWorker = new ImplicitAuthenticationWorker(mAppId, mAppPassword, mContext, implicitUrl);
		mTokenLock = new Object();
		
		mShowTrick = thirdParty;
		
		// Loads any saved token into mResponseToken, so getResponseToken can return it right after
		// construction.
		isRefreshTokenAvailable();
	}

	public final void refreshToken() {
		if (Config.DEBUG_LOGS_ENABLED)
			Log.d(LOG_TAG, "refresh token");
		// The refresh flag makes doInBackground send mResponseToken.mRefreshToken through the
		// explicit worker, so a token holding a refresh token must already be loaded.
		launchRequest(false, true);
	}

	public final void requestNewTokenImplicitely() {

		if (Config.DEBUG_LOGS_ENABLED)
			Log.d(LOG_TAG, "request new token with implicit auth");

		// Uses the implicit worker, still called with the stored login and password, which may be
		// null here.
		launchRequest(true, false);
	}

	public final void requestNewTokenExplicitely() {

		if (Config.DEBUG_LOGS_ENABLED)
			Log.d(LOG_TAG, "request new token with explicit auth");

		// On test si on a des identifiants
		if ((mUserLogin == null) || (mUserPassword == null)) {

			if (Config.DEBUG_LOGS_ENABLED)
				Log.d(LOG_TAG, "No identifier");

			// With no listener set, a missing login or password leads to nothing, and no observer
			// is notified.
			if (mOnIdentifierNeededListener != null) {
				mOnIdentifierNeededListener.onIdentifierNeeded(mShowTrick);
			}
		} else {
			launchRequest(false, false);

		}
	}

	private void launchRequest(final boolean forceImplicit, final boolean refresh) {
		if (Config.DEBUG_LOGS_ENABLED)
			Log.d(LOG_TAG, "Launch request to get Authentication Token");

		if (!mRequestedAlreadyLaunched) {
			AuthentTask mAuthentTask = new AuthentTask(forceImplicit, refresh);
			// AsyncTask expects execute to be called on the main thread, which is also where the
			// flag is read and changed.
			mAuthentTask.execute();
		}
	}

	public final void setIdentifiers(String login, String password) {
		// test si les paramètres sont non nuls puis les stocker ou renvoyer un code
		// d'erreur

		if ((login == null) || (password == null)) {
			setChanged();
			notifyObservers(Integer.valueOf(INVALID_IDENTIFIER));
		} else {
			mUserLogin = login;
			
			// A login that lacks the fixed domain suffix gets it appended, and one already ending
			// with it is kept. When mShowTrick is true, the login is kept as typed.
			if(!mShowTrick && !mUserLogin.endsWith("@mail.example")) {
				mUserLogin = mUserLogin + "@mail.example";
			}
			
			mUserPassword = password;
			SharedPreferences sharedPreferences = mContext.getSharedPreferences("fr.allano.tv.v2.android", Context.MODE_PRIVATE);
			// Stores the login argument as given, without any appended suffix. commit writes
			// synchronously.
			sharedPreferences.edit().putString("Account_Username", login).commit();
			if (Config.DEBUG_LOGS_ENABLED)
				Log.d(LOG_TAG, "Set identifers in "+AuthenticationHelper.class.getSimpleName());
		}

	}

	public final String getUserLogin() {
		return mUserLogin;
	}

	public void getSavedToken() {

		ObjectWriter objectwriter = new ObjectWriter(mContext);

		try {
			// On any failure, the exception is only logged and mResponseToken keeps its previous
			// value.
			mResponseToken = (ResponseToken) objectwriter.getObject(mRefreshTokenFile);
		} catch (StreamCorruptedException e) {
			if (Config.ERROR_LOGS_ENABLED)
				Log.e(LOG_TAG, "getSavedToken", e);
		} catch (IOException e) {
			if (Config.ERROR_LOGS_ENABLED)
				Log.w(LOG_TAG, "Error trying to open" + mRefreshTokenFile, e);
		} catch (ClassNotFoundException e) {
			if (Config.ERROR_LOGS_ENABLED)
				Log.e(LOG_TAG, "Couldn't find" + AuthentIdentifiers.class.getSimpleName(), e);
		}

	}

	public void revokeCurrentToken() {
		// Holding mTokenLock makes clearing the field and deleting the file a single step for
		// callers of getResponseToken.
		synchronized (mTokenLock) {
			mResponseToken = null;
			mContext.deleteFile(mRefreshTokenFile);
		}
	}

	public boolean isRefreshTokenAvailable() {
		boolean availableToken = false;
		// Memory is checked first. The file is read only when no non-empty refresh token is held,
		// and a successful read replaces mResponseToken.
		if ((mResponseToken != null) && (!TextUtils.isEmpty(mResponseToken.mRefreshToken))) {
			availableToken = true;
		} else {
			if (isTokenFileExists()) {
				getSavedToken();
				if ((mResponseToken != null) && (!TextUtils.isEmpty(mResponseToken.mRefreshToken))) {
					availableToken = mResponseToken.mRefreshToken != null;
				}
			}
		}
		
		return availableToken;
	}

	private boolean isTokenFileExists() {
        // Builds the path under getFilesDir, the directory Context.deleteFile also uses.
        String TOKEN_FILE_NAME = mContext.getFilesDir().getPath().concat("/").concat(mRefreshTokenFile);
        File f = new File(TOKEN_FILE_NAME);
        return f.exists();
	}

	public void writeToken() {

		ObjectWriter writer = new ObjectWriter(mContext);

		try {
			// Saves whatever mResponseToken holds. A failure is only logged, so the in-memory
			// token stays usable.
			writer.save(mResponseToken, mRefreshTokenFile);
		} catch (IOException e) {
			if (Config.ERROR_LOGS_ENABLED)
				Log.e(LOG_TAG, "Error trying to save" + mRefreshTokenFile, e);
		}

	}

	public boolean deleteIdentifiers() {
		mUserLogin = null;
		mUserPassword = null;
		// Returns false when no token file existed. The in-memory mResponseToken is left as it is.
		boolean success = mContext.deleteFile(mRefreshTokenFile);
		return success;
	}

	/**
	 * Runs one token request off the main thread. Its callbacks update this helper's token, flag
	 * and observers on the main thread.
	 */
	private class AuthentTask extends AsyncTask<Void, Void, ResponseToken> {
		private final boolean mForceImplicit;
		private final boolean mRefresh;

		public AuthentTask(final boolean forceImplicit, final boolean refresh) {
			mForceImplicit = forceImplicit;
			mRefresh = refresh;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set before doInBackground runs, so launchRequest ignores calls made until
			// onPostExecute.
			mRequestedAlreadyLaunched = true;

			if (mForceImplicit) {
				mCurrentAuthenticationWorker = mImplicitAuthenticationWorker;
			} else {
				mCurrentAuthenticationWorker = mExplicitAuthenticationWorker;
			}

		}

		@Override
		protected void onPostExecute(final ResponseToken result) {
			super.onPostExecute(result);

			mRequestedAlreadyLaunched = false;
			// A null result means doInBackground caught one of its listed exceptions, or the
			// worker returned null.
			if (result != null) {

				// Even an error result replaces the current token before the code is examined.
				mResponseToken = result;

				// 0 : pas d'erreur
				if (mResponseToken.mErrorCode == ResponseToken.NO_ERROR) {
					// On sauvegarde le token dans un fichier
					writeToken();
					if (Config.DEBUG_LOGS_ENABLED)
						Log.d(LOG_TAG, "AuthentTask | onPostExecute => success");

					setChanged();
					notifyObservers(Integer.valueOf(REQUEST_ENDED));
				} 
				// 4 : utilisateur inconnu
				else if (ResponseToken.UNKNOWN_LOGIN == mResponseToken.mErrorCode) {

					if (Config.DEBUG_LOGS_ENABLED)
						Log.d(LOG_TAG, "AuthentTask | onPostExecute => error | error code : " + mResponseToken.mErrorCode);

					// suppression des identifiants
					deleteIdentifiers();
					setChanged();
					notifyObservers(Integer.valueOf(REQUEST_ERROR));
				}
				// 5 : mot de passe incorrect
				else if(ResponseToken.INVALID_PASSWORD == mResponseToken.mErrorCode) {
					if (Config.DEBUG_LOGS_ENABLED)
						Log.d(LOG_TAG, "AuthentTask | onPostExecute => error | error code : " + mResponseToken.mErrorCode);
					
					// suppression des identifiants
					deleteIdentifiers();
					setChanged();
					notifyObservers(Integer.valueOf(REQUEST_ERROR));
				}
				else {
					if (Config.DEBUG_LOGS_ENABLED)
						Log.d(LOG_TAG, "AuthentTask | onPostExecute => error | error code : " + mResponseToken.mErrorCode);

					// Any other error code clears both the in-memory token and its file.
					revokeCurrentToken();
					setChanged();
					notifyObservers(Integer.valueOf(REQUEST_ERROR));
				}
			} else {
				if (Config.DEBUG_LOGS_ENABLED)
					Log.d(LOG_TAG, "AuthentTask | onPostExecute => crash");

				setChanged();
				notifyObservers(Integer.valueOf(ERROR_WHEN_PROCESSING_REQUEST));
			}
		}

		@Override
		protected ResponseToken doInBackground(Void... params) {

			ResponseToken token = null;

			try {

				// Refresh mode reads mResponseToken, so it needs a loaded token.
				if (mRefresh) {
					// refresh mode
					token = mCurrentAuthenticationWorker.start(mResponseToken.mRefreshToken);

				} else {
					// mode implicit ou explicit
					token = mCurrentAuthenticationWorker.start(mUserLogin, mUserPassword);
				}

			} catch (IllegalStateException ex) {
				if (Config.WARNING_LOGS_ENABLED)
					Log.w(LOG_TAG, "", ex);
			} catch (IOException ex) {
				if (Config.WARNING_LOGS_ENABLED)
					Log.w(LOG_TAG, "", ex);
			} catch (URISyntaxException ex) {
				if (Config.WARNING_LOGS_ENABLED)
					Log.w(LOG_TAG, "", ex);
			} catch (JSONException ex) {
				if (Config.WARNING_LOGS_ENABLED)
					Log.w(LOG_TAG, "", ex);
			}

			return token;

		}

	}

	public final ResponseToken getResponseToken() {
		// retourne le token actuel
		// retourne null si pas de token
		synchronized (mTokenLock) {
			if(Config.DEBUG_LOGS_ENABLED) {
				if(mResponseToken != null)
					Log.d(LOG_TAG, "getResponseToken | currentValue = "+ mResponseToken.mToken);
				else
					Log.d(LOG_TAG, "getResponseToken | no token");
			}

			return mResponseToken;
		}
	}
	
	public interface OnIdentifierNeededListener {
	    /**
	     * Called from requestNewTokenExplicitely when the login or password is missing, with the
	     * thirdParty value given at construction.
	     */
	    public void onIdentifierNeeded(boolean thirdParty);
	} 
	
	private OnIdentifierNeededListener mOnIdentifierNeededListener;
	
	public void setOnIdentifierNeededListener(OnIdentifierNeededListener oOnIdentifierNeededListener){
		mOnIdentifierNeededListener = oOnIdentifierNeededListener;
	}
	public void deleteOnIdentifierNeededListener(){
		mOnIdentifierNeededListener = null;
	}

	public String getAppId() {
		return mAppId;
	}
	
	public String getAppPassword() {
		return mAppPassword;
	}

	public String getUserPassword() {
		return mUserPassword;
	}
}
