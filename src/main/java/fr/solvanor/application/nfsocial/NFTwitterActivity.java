/*
 * Builds a Twitter manager from the consumer key and secret in the intent and observes it. When
 * already connected it posts the message at once; otherwise it starts a login whose result comes
 * back through onActivityResult. The manager's notifications drive the rest: a connection result
 * leads to the post or to closing, and a post result shows a toast and closes.
 */
package fr.solvanor.application.nfsocial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import fr.solvanor.component.NFTwitter.NFTwitterManager;
import fr.solvanor.component.NFTwitter.NFTwitterRequestResult;

import java.util.Observable;
import java.util.Observer;

/**
 * Tweets the message of the extra "link" with the Twitter application given by the extras
 * "twitterConsumerKey" and "twitterConsumerSecret": signs in first when needed, then closes.
 */
public class NFTwitterActivity extends Activity implements Observer {

	public static final String EXTRA_CONSUMER_KEY = "twitterConsumerKey";
	public static final String EXTRA_CONSUMER_SECRET = "twitterConsumerSecret";
	public static final String EXTRA_MESSAGE = "link";

	private NFTwitterManager mTwitterManager;
	private String mMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMessage = getIntent().getStringExtra(EXTRA_MESSAGE);
		mTwitterManager = new NFTwitterManager(this, getIntent().getStringExtra(EXTRA_CONSUMER_KEY),
				getIntent().getStringExtra(EXTRA_CONSUMER_SECRET));
		// Registered before login or posting starts, so that no notification from the manager is
		// missed.
		mTwitterManager.addObserver(this);
		if (mTwitterManager.isConnected()) {
			mTwitterManager.requestPost(true, mMessage);
		} else {
			mTwitterManager.login(true, this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The manager decides whether the result is its sign-in; any other result closes the
		// activity.
		if (!mTwitterManager.catchOnActivityResult(this, requestCode, resultCode, data)) {
			finish();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if (!(data instanceof NFTwitterRequestResult)) {
			return;
		}
		NFTwitterRequestResult result = (NFTwitterRequestResult) data;
		// After a connection attempt, the post is sent only if the manager now reports a
		// connection; otherwise the screen closes without posting.
		if (result.action == NFTwitterManager.Action.Connection) {
			if (mTwitterManager.isConnected()) {
				mTwitterManager.requestPost(true, mMessage);
			} else {
				finish();
			}
			return;
		}
		// Other actions are ignored and the activity stays open.
		if (result.action != NFTwitterManager.Action.PostTweetRequest) {
			return;
		}
		Toast.makeText(this, result.result == NFTwitterManager.Result.Response
				? "Tweet envoyé" : "Envoi impossible", Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Removed first, so that the manager no longer calls update on a destroyed activity.
		mTwitterManager.deleteObserver(this);
		super.onDestroy();
	}
}
