/*
 * Shows the Twitter OAuth authorization page in a WebView and finishes once a redirect carries an
 * oauth_verifier that NFTwitterManager accepts. The launching intent must supply the extras
 * "req_id", "twitter_mng" (an NFTwitterManager) and "url"; without the manager or the url the
 * activity finishes at once. On success, close returns the manager's access token and the request
 * id to the caller with result NF_TWITTER_AUTH_DONE.
 */
package fr.solvanor.component.NFTwitter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fr.solvanor.nftools.DebugTools;

public class NFTwitterAuthActivity extends Activity {

	public static final int NF_TWITTER_AUTH_NO_RESULT = 0;
	public static final int NF_TWITTER_AUTH_DONE = 1;

	private WebView mWebview;
	
	private ProgressDialog mProgressDialog;

	private NFTwitterManager mTwitterManager;
	private int mReqId;

	/**
	* {@inheritDoc}
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set first so that every early finish, including a back press, reports
		// NF_TWITTER_AUTH_NO_RESULT.
		setResult(NF_TWITTER_AUTH_NO_RESULT);
		
		mReqId = getIntent().getExtras().getInt("req_id");
		
		// Getting the manager
		Object mng = getIntent().getExtras().get("twitter_mng");

		if (mng instanceof NFTwitterManager) {
			mTwitterManager = (NFTwitterManager) mng;			
		}
		else {
			DebugTools.e("Twitter: Internal error cannot retreive twitter manager");
			finish();
			return;
		}
		
		// Getting the URL
		String url = getIntent().getExtras().getString("url");

		if (url == null) {
			mTwitterManager.dbg.e("Cannot get authorization url");
			finish();
			return;
		}
		
		// Displaying the page 
		mWebview = new WebView(this);
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.clearHistory();
		// The cache is cleared so the authorization page is fetched again rather than served from
		// cache.
		mWebview.clearCache(true);
		mWebview.setVisibility(View.VISIBLE);

		setContentView(mWebview);
		
		mWebview.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageFinished(WebView view, String url) {
				mTwitterManager.dbg.d("onPageFinished url: " + url);
				
				if (url.endsWith("oauth/authorize")) {
					dismissProgressDialog();
				}
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mTwitterManager.dbg.d("onPageStarted url: " + url);
				super.onPageStarted(view, url, favicon);

				// Loading stops before the redirect target is shown. If the manager rejects the
				// verifier, the activity stays open on this page.
				if (url.contains("oauth_verifier")) {
					
					mWebview.stopLoading();
					String oAuthVerifier = Uri.parse(url).getQueryParameter("oauth_verifier");

					if (mTwitterManager.tryToGetApplicationAccess(true, NFTwitterAuthActivity.this, oAuthVerifier)) {
						close();					
					}				
				}
				else if (url.endsWith("oauth/authorize")) {
					// Show the progress dialog while the authorize page loads;
					// it is dismissed in onPageFinished.
					displayProgressDialog();
				}
			}
		});
		
		mWebview.loadUrl(url);
	}
	
	protected void displayProgressDialog() {
		// Only one dialog exists at a time, and it is cancelable. dismissProgressDialog clears the
		// field, so the next authorize page load can show a new dialog.
		if (mProgressDialog == null) {
			mProgressDialog = ProgressDialog.show(this, "",
				getResources().getString(R.string.please_wait), true, true, null);
		}
	}
	
	protected void dismissProgressDialog() {
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		
			mProgressDialog = null;		
		}
	}

	public void close() {
		dismissProgressDialog();

		// The extras are written into the launching intent itself, which is then returned as the
		// result data.
		getIntent().putExtra("access_token", mTwitterManager.getAccessToken());
		getIntent().putExtra("req_id", mReqId);
		setResult(NF_TWITTER_AUTH_DONE, getIntent());
		mWebview.stopLoading();
		finish();
	}

}
