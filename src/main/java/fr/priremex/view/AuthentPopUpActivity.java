/*
 * Login form that is started for a result. It reads the start extras to prefill or lock the login,
 * pick the title and link target, and maybe show an error dialog at once. When the user validates
 * with both fields filled, it returns the login, the password and the checkbox state with
 * RESULT_OK and finishes. The validate button has no listener while an error dialog is open and
 * gets it back when the dialog is dismissed or cancelled. Whether the dialog is open, and its
 * message, are kept when the activity is recreated.
 */
package fr.priremex.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import fr.priremex.R;
import fr.priremex.model.ResponseToken;

public class AuthentPopUpActivity extends Activity implements View.OnClickListener {

	private static final String LOG_TAG = AuthentPopUpActivity.class.getSimpleName();
	
	/**
	 * SERVER_ERROR is outside ResponseToken's codes. Callers pass it as the display error code to
	 * show the connection error message.
	 */
	public static final int SERVER_ERROR = 901;
	public static final int RESULT_CODE_VALID = RESULT_OK;
    /**Start intent**/
    public static final String START_INTENT_USER_LOGIN_LOCKED_BOOL = "USER_LOGIN_LOCKED";
    public static final String START_INTENT_DISPLAY_ERROR_CODE_INT = "DISPLAY_ERROR_CODE";
    public static final String START_INTENT_USER_LOGIN_STRING = "DISPLAYED_USER_LOGIN";
    public static final String START_INTENT_DISPLAY_INFO_MOBILE_CUSTOMER = "DISPLAY_INFO_MOBILE_CUSTOMER";
    public static final String START_INTENT_DISPLAY_AUTHENT_TRICK = "DISPLAY_AUTHENT_TRICK";

    /**Result intent**/
    public static final String LOGIN_INTENT = "login";
    public static final String PASSWORD_INTENT = "password";
    public static final String SAVE_LOGINS_INTENT = "checkbox";

	/**
	 * Sentinel meaning "no error to display". It is chosen outside ResponseToken's codes and
	 * SERVER_ERROR.
	 */
	private static final int mDefaultCode = -777;

	private static final String SAVE_STATE_POPUP_DISPLAYED_KEY = "popupDisplayed";
	private static final String SAVE_STATE_POPUP_TEXT_KEY = "popupText";

	private AlertDialog mAlertDialog;

    /**
     * One result intent is reused and filled only on a valid submit, just before setResult.
     */
    private Intent intent = new Intent() ;

	private EditText mLoginEdit;

	private EditText mPasswEdit;

	private CheckBox mCheckBox;

	private Button mValid;

	/**
	 * String resource id of the dialog message, saved in onSaveInstanceState.
	 */
	private int mCurrentPopupText;

	private String mUserLogin = "";

	private TextView mForgottenInfoLink;

	private TextView mBboxCustomerLink;

	private boolean mDisplayInfoMobileCustomer = false;

	private int mDisplayError = mDefaultCode;

	private boolean mLockUserLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Intent parameters = getIntent();
        boolean showTrick = false;
        if (parameters != null) {
	        mLockUserLogin = parameters.getBooleanExtra(START_INTENT_USER_LOGIN_LOCKED_BOOL, false);
	        mDisplayError = parameters.getIntExtra(START_INTENT_DISPLAY_ERROR_CODE_INT, mDefaultCode);
	        // This is null when the extra is absent. TextUtils.isEmpty below accepts null, so the
	        // field then stays blank.
	        mUserLogin = parameters.getStringExtra(START_INTENT_USER_LOGIN_STRING);
	        // Defaults to true, so the forgotten-info link opens the mobile URL unless the caller
	        // passes false.
	        mDisplayInfoMobileCustomer = parameters.getBooleanExtra(START_INTENT_DISPLAY_INFO_MOBILE_CUSTOMER,true);
	        showTrick = parameters.getBooleanExtra(START_INTENT_DISPLAY_AUTHENT_TRICK,false);
        }
      
		setContentView(R.layout.layout_authent);
		mLoginEdit = (EditText)findViewById(R.id.popup_authent_login);
		mPasswEdit = (EditText)findViewById(R.id.popup_authent_password);
		mCheckBox = (CheckBox)findViewById(R.id.popup_authent_check_box);
		mForgottenInfoLink = (TextView)findViewById(R.id.info_forgotten);
        if (showTrick) {
            findViewById(R.id.authent_trick).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.popup_authen_title)).setText(R.string.authent_title_mobile);
        }else {
            ((TextView) findViewById(R.id.popup_authen_title)).setText(R.string.authent_title_fixe);
        }
		SpannableStringBuilder ssbForgotten = new SpannableStringBuilder();
		ssbForgotten.append(getString(R.string.authent_forgotten_information));
		mForgottenInfoLink.setText(Html.fromHtml(ssbForgotten.toString()));
		mValid = (Button)findViewById(R.id.button_authent_accept);
		if (!TextUtils.isEmpty(mUserLogin)) {
			mLoginEdit.setText(mUserLogin);
		}
		// A locked login cannot be edited, so focus goes straight to the password.
		mLoginEdit.setEnabled(!mLockUserLogin);
		if (mLockUserLogin){
			mPasswEdit.requestFocus();
		}
		mForgottenInfoLink.setOnClickListener(this);

		// Example: code INVALID_PASSWORD (5) selects message 106 and opens the dialog, and the
		// button gets its listener only after the dialog closes. Codes matching no case, such as
		// NO_ERROR (0) or ACCOUNT_BLOCKED (6), leave errorMessage at 0, so the listener is
		// attached directly and no dialog is shown.
		if (mDisplayError == mDefaultCode) {
			mValid.setOnClickListener(this);
		} else {
			int errorMessage = 0;
			switch (mDisplayError) {
				case ResponseToken.INVALID_REQUEST:
				case ResponseToken.INVALID_GRANT:
				case ResponseToken.UNAUTHORIZED_CLIENT:
					errorMessage = R.string.authentpopup_erreur_m2;
					break;
				case ResponseToken.UNKNOWN_LOGIN:
				case ResponseToken.INVALID_PASSWORD:
					errorMessage = R.string.authentpopup_erreur_106;
					break;
				case SERVER_ERROR:
					errorMessage = R.string.splash_aaa_connexion_error;
					break;
			}
			if(errorMessage == 0){
				mValid.setOnClickListener(this);			
			} else {
				showError(errorMessage);									
			}
		}
		// Reset the last display error
		getIntent().putExtra(START_INTENT_DISPLAY_ERROR_CODE_INT, mDefaultCode);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only an open dialog is recorded, so onRestoreInstanceState reopens it with the same
		// message.
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			outState.putBoolean(SAVE_STATE_POPUP_DISPLAYED_KEY, true);
			outState.putInt(SAVE_STATE_POPUP_TEXT_KEY, mCurrentPopupText);
		} else {
			outState.putBoolean(SAVE_STATE_POPUP_DISPLAYED_KEY, false);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		boolean popupShown = savedInstanceState.getBoolean(SAVE_STATE_POPUP_DISPLAYED_KEY, false);
		if (popupShown) {
			// showError rebuilds the dialog and stores the message id again, so a later save keeps
			// it.
			showError(savedInstanceState.getInt(SAVE_STATE_POPUP_TEXT_KEY));
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing an open dialog before destruction keeps its window from outliving the
		// activity.
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss();
		}
		super.onDestroy();
	}

    @Override
    public void onClick(View view) {
        // The login is checked before the password, so only one message shows at a time.
        if (view == mValid) {
            String login = mLoginEdit.getText().toString();
            String password = mPasswEdit.getText().toString();
            if (TextUtils.isEmpty(login)) {
                showError(R.string.message_empty_login);
            } else if (TextUtils.isEmpty(password)) {
                showError(R.string.message_empty_password);
            } else {	
                intent.putExtra(LOGIN_INTENT, login);
                intent.putExtra(PASSWORD_INTENT, password);
                // The checkbox state goes back as a boolean under SAVE_LOGINS_INTENT.
                intent.putExtra(SAVE_LOGINS_INTENT, mCheckBox.isChecked());
                setResult(RESULT_CODE_VALID, intent);
                finish();
            }
        } else if (view == mForgottenInfoLink) {
        	String url;
        	// Pick the link matching the customer type
        	if (!mDisplayInfoMobileCustomer) {
        		url = getString(R.string.authent_forgotten_link_bbox);
        	} else {
        		url = getString(R.string.authent_forgotten_link_mobile);
        	}
        	Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        	startActivity(webIntent);
        }
    }

    /**
     * Records the message for state saving, then shows a dialog. Both the neutral button and
     * cancelling give the validate button its listener back.
     */
    private void showError(int errorMessage) {
    	mCurrentPopupText = errorMessage;
    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    	alertDialog.setTitle(getString(R.string.authentpopup_title));
    	alertDialog.setMessage(errorMessage);
    	alertDialog.setNeutralButton(getString(R.string.authent_valid), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				mValid.setOnClickListener(AuthentPopUpActivity.this);
			}
		});
    	alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				mValid.setOnClickListener(AuthentPopUpActivity.this);
			}
		});	    	
    	// The reference is kept so onSaveInstanceState and onDestroy can check isShowing.
    	mAlertDialog = alertDialog.show();
    }
}
