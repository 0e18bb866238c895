package fr.solvanor.component.NFFacebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

/**
 * Facebook sign-in of the toolkit, over the Facebook SDK's session: follows the activity's life
 * cycle and tells the caller of each change of the session's state.
 */
public class NFFacebookManager {

	public interface AuthCallback {
		void onSessionStateChanged(SessionState sessionState);
	}

	private UiLifecycleHelper mUiLifecycleHelper;
	private AuthCallback mAuthCallback;

	private final Session.StatusCallback mStatusCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (mAuthCallback != null) {
				mAuthCallback.onSessionStateChanged(state);
			}
		}
	};

	public NFFacebookManager(Context context) {
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		mUiLifecycleHelper = new UiLifecycleHelper(activity, mStatusCallback);
		mUiLifecycleHelper.onCreate(savedInstanceState);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (mUiLifecycleHelper != null) {
			mUiLifecycleHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onStart() {
		if (mUiLifecycleHelper != null) {
			mUiLifecycleHelper.onResume();
		}
	}

	public void onStop() {
		if (mUiLifecycleHelper != null) {
			mUiLifecycleHelper.onStop();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (mUiLifecycleHelper != null) {
			mUiLifecycleHelper.onSaveInstanceState(outState);
		}
	}

	/** Opens a session (the SDK asks the user to sign in) unless one is open already. */
	public void login(Activity activity, AuthCallback callback) {
		mAuthCallback = callback;
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			callback.onSessionStateChanged(session.getState());
		} else {
			Session.openActiveSession(activity, true, mStatusCallback);
		}
	}

	public boolean isOpened() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}
}
