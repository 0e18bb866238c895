/*
 * Posts the message given in the intent as a status update with the already opened Facebook
 * session. It shows a success or failure toast and closes when the request completes.
 */
package fr.solvanor.application.nfsocial;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

/**
 * Posts the message of the extra "facebook_msg" on the user's wall with the open Facebook session,
 * then closes.
 */
public class NFFacebookActivity extends Activity {

	public static final String EXTRA_MESSAGE = "facebook_msg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Session session = Session.getActiveSession();
		String message = getIntent().getStringExtra(EXTRA_MESSAGE);
		// No login is attempted: without an open session or a message, the activity closes at
		// once.
		if (session == null || !session.isOpened() || message == null) {
			finish();
			return;
		}
		// The request runs asynchronously, so the activity stays open until the callback finishes
		// it.
		Request.newStatusUpdateRequest(session, message, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				Toast.makeText(NFFacebookActivity.this, response.getError() == null
						? "Message publié" : "Publication impossible", Toast.LENGTH_SHORT).show();
				// Finishes whether or not the post succeeded.
				finish();
			}
		}).executeAsync();
	}
}
