/*
 * Runs the settings screen and switches the account category between a login entry and a logout
 * entry, depending on whether WanboxController.canConnect reports true. onCreate builds the
 * controller from the shared preferences and authentication manager held by
 * BuenoApplicationManager and inflates settings.xml, and onResume re-checks the state every time
 * the screen returns. Clicking login shows a spinner and requests recorded programs with this
 * activity as listener; success hides the spinner and refreshes the entries, while failure hides
 * it and shows a toast. Clicking logout calls the controller and refreshes at once.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.Window;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;

import fr.priremex.AuthenticationManagerForBytelService;
import fr.priremex.helper.AuthenticationHelper;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.SharePref;
import fr.allano.wanbox.data.helper.WanboxController;
import fr.allano.wanbox.data.model.ScheduledProgramResult;
import fr.allano.wanbox.interfaces.GetScheduledProgramsListener;

public class SettingsActivity extends SherlockPreferenceActivity implements
		Preference.OnPreferenceClickListener, GetScheduledProgramsListener {

	private WanboxController mWanboxController;
	private AuthenticationHelper mAuthenticationHelper;

	private PreferenceCategory mAccount;
	private PreferenceScreen mAccountLogin;
	private PreferenceScreen mAccountLogout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The indeterminate-progress feature has to be requested before super.onCreate sets up the
		// window, or the later visibility calls have no progress bar to act on; it is then hidden
		// until a login starts.
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		setSupportProgressBarIndeterminateVisibility(false);

		BuenoApplicationManager bueno = BuenoApplicationManager
				.getInstance(this);
		SharePref sharePref = bueno.getSharedPrefManager();
		SharedPreferences sharedPreferences = sharePref.getSharedPreferences();
		AuthenticationManagerForBytelService authManager = bueno
				.getAuthenticationManagerForBytelService();
		mWanboxController = WanboxController.getInstance(this,
				sharedPreferences, authManager);

		mAuthenticationHelper = new AuthenticationHelper(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		addPreferencesFromResource(R.xml.settings);

		// Keys must match settings.xml, and the casts assume Account is a category and both
		// account entries are screens; onPreferenceClick identifies the clicked entry by reference
		// equality with these fields.
		mAccount = (PreferenceCategory) findPreference("Account");
		mAccountLogin = (PreferenceScreen) findPreference("Account_Login");
		mAccountLogout = (PreferenceScreen) findPreference("Account_Logout");

		mAccountLogin.setOnPreferenceClickListener(this);
		mAccountLogout.setOnPreferenceClickListener(this);

		String slLogin = sharePref.getAccountUsername();
		// This title is only the initial value, because checkConnection rewrites it on each resume
		// and after each login or logout.
		mAccountLogout.setTitle("Connecté à " + slLogin);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		AuthenticationManagerForBytelService authManager = BuenoApplicationManager
				.getInstance(this)
				.getAuthenticationManagerForBytelService();
		// The authentication manager gets first claim on the result, and default handling runs
		// only if it declines. Any non-OK result hides the spinner, since a login started from
		// this screen turned it on.
		if (!authManager.isOnActivityResultManagedByAnAuthenticationManager(
				this, requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
			setSupportProgressBarIndeterminateVisibility(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkConnection();
		AuthenticationManagerForBytelService authManager = BuenoApplicationManager
				.getInstance(this)
				.getAuthenticationManagerForBytelService();
		// Re-registers this activity as the context for every authentication manager on each
		// resume.
		authManager.setActivityContextForAllAuthenticationManagers(this);
	}

	/**
	 * Keeps exactly one account entry visible: logout with a refreshed username title when
	 * canConnect is true, login otherwise.
	 */
	private void checkConnection() {
		if (mWanboxController.canConnect()) {
			mAccountLogout.setTitle("Connecté à "
					+ BuenoApplicationManager.getInstance(this)
							.getSharedPrefManager().getAccountUsername());
			mAccount.addPreference(mAccountLogout);
			mAccount.removePreference(mAccountLogin);
		} else {
			mAccount.addPreference(mAccountLogin);
			mAccount.removePreference(mAccountLogout);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (preference == mAccountLogout) {
			mWanboxController.logout();
			checkConnection();
		} else if (preference == mAccountLogin) {
			setSupportProgressBarIndeterminateVisibility(true);
			mWanboxController.getRecordPrograms(this);
		}
		// Returning false leaves the click unconsumed, so the framework's default handling for the
		// preference still runs.
		return false;
	}

	@Override
	public void onProgramsReceived(
			ScheduledProgramResult scheduledProgramResult) {
		// The received programs are not read here; reaching this callback only triggers the
		// refresh, which switches to the logout entry once canConnect becomes true.
		setSupportProgressBarIndeterminateVisibility(false);
		checkConnection();
	}

	@Override
	public void onProgramReceivedError(int errCode, String errMsg,
			ScheduledProgramResult data) {
		setSupportProgressBarIndeterminateVisibility(false);
		// On error the account entries are left as they were.
		Toast.makeText(this, getString(R.string.settings_login_error), Toast.LENGTH_SHORT)
				.show();
	}
}
