/*
 * Runs the start-up checks that decide whether the app may open its home screen: network presence,
 * a remote config file, the app version against that config, the connection type and country,
 * acceptance of the terms (CGU) and a billing notice. Each step either calls the next one or shows
 * a SimpleDialogFragmentBuilder dialog tagged with a request code. onPositiveButtonClicked and
 * onNegativeButtonClicked route on that code to resume the chain, open settings or an update URL,
 * or finish. mResultConfigData holds the fetched config, and later steps read it, so they depend
 * on startGetFileConfig having stored it first. The success path ends by starting HomeActivity and
 * finishing this activity.
 */
package fr.allano.tv.v2.android.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alremex.android.xiti.XitiWrapper;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragmentBuilder;

import fr.allano.milka.gbdd.exception.BytelException;
import fr.allano.milka.gbdd.tools.BytelNetworkUtils;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.ConfigManager;
import fr.allano.tv.v2.android.data.helper.SharePref;
import fr.allano.tv.v2.android.data.helper.VolleyManager;
import fr.allano.tv.v2.android.data.model.WsConfigData;
import fr.solvanor.nftools.NetworkUtils;

/**
 * Implements ISimpleDialogListener so every dialog built here reports its button clicks to the two
 * callbacks below, told apart only by request code.
 */
public class SplashScreenActivity extends SherlockFragmentActivity implements ISimpleDialogListener {

	private static final String LOG_TAG = SplashScreenActivity.class.getSimpleName();

	/**
	 * Request codes mark which dialog a click came from; a code that is not matched in a callback
	 * falls to its default behaviour.
	 */
	private static final int REQUEST_NETWORK_ERROR = 1;
	private static final int REQUEST_MINOR_UPDATE_APP = 3;
	private static final int REQUEST_CHECK_NETWORK_BBOX = 4;
	private static final int REQUEST_CHECK_NETWORK_MOBILE = 5;
	private static final int REQUEST_CHECK_BILL = 6;
	private static final int REQUEST_ERROR = 7;
    private static final int REQUEST_LIMITED_ACCESS_APP = 8;

	private static final int REQUEST_MAJOR_UPDATE_APP = 2;
	
	/**
	 * Bundle key under which the fetched config survives activity recreation.
	 */
	private static final String EXTRA_RESULT_CONFIG_DATA = "EXTRA_RESULT_CONFIG_DATA";
    /**
     * Request code for the CGU activity; checked only in onActivityResult and kept apart from the
     * dialog codes.
     */
    private static final int DISPLAY_CGU_REQUEST_CODE = 679;

    /**
     * Config fetched by startGetFileConfig; null until the first successful response or a restore.
     */
    private WsConfigData mResultConfigData;

    private SharePref mSharePref;

    /**
     * Set when the CGU result arrives so that the next onResume skips the chain once.
     */
    private boolean mCguResultHandled;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_splash);


        // Preferences wrapper used for the CGU, billing, Wi-Fi and update-refusal flags.
        BuenoApplicationManager appManager = BuenoApplicationManager.getInstance(getApplicationContext());
        mSharePref = appManager.getSharedPrefManager();

        // send tag xiti for start app
        XitiWrapper.tagPage(getApplicationContext(),
                getString(R.string.Xiti_Sub_Site_Id_open_application),
                getString(R.string.Xiti_Ouverture));

	}

	@Override
	public void onResume() {
		super.onResume();
		// The full chain runs on every resume except right after the CGU result, so coming back
		// from Wi-Fi settings or an update page checks everything again.
		if (mCguResultHandled) {
			mCguResultHandled = false;
			return;
		}
		redirection();
	}

	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the config so dialog callbacks after recreation, such as opening the update
        // URL, still see it; this is null if none had been fetched before saving.
        mResultConfigData = (WsConfigData) savedInstanceState.getSerializable(EXTRA_RESULT_CONFIG_DATA);
    }

	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_RESULT_CONFIG_DATA,mResultConfigData);
    }

    /**
     * check the network access (WIFI or mobile data)
     */
    private void redirection() {
		// check the access to network
		if (!NetworkUtils.isConnectedMobile(getApplicationContext()) && !NetworkUtils.isConnectedWifi(getApplicationContext())) {

			//show dialog message with user choice : connect network or exit app
			SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(this);
			// Not cancelable, so the user must choose: positive opens Wi-Fi settings, negative
			// reaches the default branch of onNegativeButtonClicked and finishes.
			builder.setMessage(R.string.network_error)
					.setPositiveButtonText(R.string.btn_param)
					.setNegativeButtonText(R.string.btn_exit)
					.setCancelable(false)
					.setRequestCode(REQUEST_NETWORK_ERROR)
					.buildAndShow();
		} else {
			// A network is present, so fetch the config; the rest of the chain continues from its
			// callback.
			startGetFileConfig();
		}

	}

	/**
	 *	get the config file from web service, then check the application version against it
	 */
	private void startGetFileConfig()
	{
		// get the config file from web service
        try {
            // Asynchronous: this call returns at once and control continues in the listener, while
            // a BytelException thrown synchronously also ends at the error pop-up.
            ConfigManager.getConfigFile(
                    getApplicationContext(),
                    new NetworkConfigFileListener() {

                        @Override
                        public void onResponse(WsConfigData resultConfigData) {
                            // A null body is treated like a network error, so every failure path
                            // ends at the error dialog, whose only button exits.
                            if (resultConfigData != null) {
                                // Stored before checkAppVersion because that method and the later
                                // steps read the field.
                                mResultConfigData = resultConfigData;
                                checkAppVersion();
                            } else {
                                showErrorPopUp();
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showErrorPopUp();
                        }

                    });
        } catch (BytelException e) {
            showErrorPopUp();
        }
    }

	/**
	 * check if the version of app is older than that get from the server
	 */
	private void checkAppVersion()
	{
		// The major check is tested first, so when both major and minor conditions hold, the
		// blocking dialog wins.
		if (ConfigManager.isAppMustBeUpdateForMajorReleaseVersion(this, mResultConfigData))
		{	// show dialog pop-up : app is older than that get from the server --> show the alertDialog
			SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(this);
			// Not cancelable: download opens the update URL and finishes, and exit finishes
			// through the default negative branch.
			builder.setTitle(R.string.update_menu_popup_title)
					.setMessage(mResultConfigData.getAndroidTextPopup())
					.setPositiveButtonText(R.string.update_popup_download)
					.setNegativeButtonText(R.string.update_popup_exit)
					.setCancelable(false)
					.setRequestCode(REQUEST_MAJOR_UPDATE_APP)
					.buildAndShow();
		}
		else if (ConfigManager.isAppMustBeUpdateForMinorReleaseVersion(this, mResultConfigData))
		{
			// Once the user picks refuse-always, this flag skips the minor dialog on every later
			// launch and goes straight to checkNetwork.
			if(!mSharePref.getSharedPreferences().getBoolean("updateRefuseAlways", false))
			{
				// show dialog pop-up : app is older than that get from the server --> show the alertDialog
				SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(this);
				// Cancelable, unlike the major dialog; on refuse, onNegativeButtonClicked saves
				// the flag and resumes at checkNetwork.
				builder.setTitle(R.string.update_menu_popup_title)
						.setMessage(mResultConfigData.getAndroidTextPopup())
						.setPositiveButtonText(R.string.update_popup_download)
						.setNegativeButtonText(R.string.update_popup_refuse_always)
						.setCancelable(true)
						.setRequestCode(REQUEST_MINOR_UPDATE_APP)
						.buildAndShow();
			}
			else
				checkNetwork();
		}
		else
		{
			checkNetwork();
		}
	}

	/**
	 * Wi-Fi is tested first, so a device on both Wi-Fi and mobile data takes the Wi-Fi path.
	 * Success reaches redirectCGU, while the other outcomes show REQUEST_LIMITED_ACCESS_APP
	 * dialogs, whose negative button also calls redirectCGU.
	 */
	@SuppressLint("NewApi")
	private void checkNetwork() {
		// case WIFI
		if (NetworkUtils.isConnectedWifi(getApplicationContext())) {
			// check if the network is a BBOX
			BytelNetworkUtils.isBBoxNetwork(new BytelNetworkUtils.NetworkIsBboxListener() {
                @Override
                public void onReponse(boolean isBbox) {
                    // Stored before any branching, so the flag reflects the latest lookup
                    // whichever path follows.
                    mSharePref.setWifiIsBbox(isBbox);
                    // if it's a BBOX
                    if (isBbox) {
                        // check the roaming better on wifi
                        isWifiRoaming(new WifiCountryLocationListener() {
                            @Override
                            public void onResponse(String countryCode) {
                                // Exact match: a body of "FR" proceeds, while anything else, for
                                // example "fr" or "FR" followed by a newline, shows the roaming
                                // dialog.
                                if (countryCode.equals("FR")) {
                                    redirectCGU();
                                } else {
                                    // Only a negative button is set, and its OK goes on to
                                    // redirectCGU through REQUEST_LIMITED_ACCESS_APP.
                                    SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(SplashScreenActivity.this);
                                    builder.setMessage(getString(R.string.error_roaming_gsm))
                                            .setNegativeButtonText(R.string.alert_dialog_button_ok)
                                            .setCancelable(false)
                                            .setRequestCode(REQUEST_LIMITED_ACCESS_APP)
                                            .buildAndShow();
                                }
                            }

                            @Override
                            public void onError() {
                                // A failed lookup is handled the same way as a foreign country
                                // code.
                                SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(SplashScreenActivity.this);
                                builder.setMessage(getString(R.string.error_roaming_gsm))
                                        .setNegativeButtonText(R.string.alert_dialog_button_ok)
                                        .setCancelable(false)
                                        .setRequestCode(REQUEST_LIMITED_ACCESS_APP)
                                        .buildAndShow();
                            }
                        });
                    } else {
                        // With OAuth in use, an unrecognized Wi-Fi does not block; otherwise the
                        // stored coverage message offers settings or continue.
                        if (mSharePref.isAppMustUseOAuth())
                            redirectCGU();
                        else {
                            // Positive opens Wi-Fi settings, and on return onResume reruns the
                            // chain; continue goes to redirectCGU.
                            SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(SplashScreenActivity.this);
                            builder.setMessage(mSharePref.getMessageCouvWifi())
                                    .setPositiveButtonText(R.string.btn_param)
                                    .setNegativeButtonText(R.string.btn_continue)
                                    .setCancelable(false).setRequestCode(REQUEST_LIMITED_ACCESS_APP)
                                    .buildAndShow();
                        }

				}
			}});
			
			
		} else if (NetworkUtils.isConnectedMobile(getApplicationContext())) {
			// check the roaming better on mobile network
			if (!NetworkUtils.isRoaming(getApplicationContext())) {
				// On mobile data and not roaming, only a customer recognized by isBytelCustomer
				// goes straight to the terms step.
				if (BytelNetworkUtils.isBytelCustomer(this)) {
					redirectCGU();
				} else {
                    SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(this);
                    // The text comes from the config, so this branch relies on mResultConfigData
                    // being set.
                    builder.setMessage(mResultConfigData.getMessagesDLConf())
                            .setNegativeButtonText(R.string.alert_dialog_button_ok)
                            .setCancelable(false)
                            .setRequestCode(REQUEST_LIMITED_ACCESS_APP)
                            .buildAndShow();
                }
			} else {
                // Roaming on mobile data shows the config's roaming message, and OK still
                // continues to redirectCGU.
                SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(this);
                builder.setMessage(mResultConfigData.getMessagesRoamingGsm())
                        .setNegativeButtonText(R.string.alert_dialog_button_ok)
                        .setCancelable(false)
                        .setRequestCode(REQUEST_LIMITED_ACCESS_APP)
                        .buildAndShow();
            }
		} else {
            // case there are no network (3G/4G or WIFI)
			// show the pop up message : network is not available
			if (!NetworkUtils.isConnectedMobile(getApplicationContext())) {
				// Same choices as the first network check: open the settings or exit.
				SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(this);
				// Reached when the connection dropped between the first network check and this
				// point.
				builder.setMessage(mResultConfigData.getMessagesCouvGsm())
						.setPositiveButtonText(R.string.btn_param)
						.setNegativeButtonText(R.string.btn_exit)
						.setCancelable(false).setRequestCode(REQUEST_NETWORK_ERROR).buildAndShow();
			}
		}
	}

	/**
	 * Terms gate: if the read flag is set, go to billing; otherwise start CGUActivity and continue
	 * in onActivityResult.
	 */
	private void redirectCGU()
	{
			if (mSharePref.getGCUread()) {
				displayFacturation();
			} else {
                Intent cguIntent = new Intent(SplashScreenActivity.this, CGUActivity.class);
                startActivityForResult(cguIntent, DISPLAY_CGU_REQUEST_CODE);
			}
	}

	private void displayFacturation() {
		// The message depends on the config and on whether the notice was already accepted, and a
		// null or empty result skips the dialog.
		String message = ConfigManager.getFacturationMessage(getApplicationContext(), mResultConfigData, mSharePref.getFactRead());
		// the billing message is only shown when not on wifi
		boolean wifiEnabled = NetworkUtils.isConnectedWifi(getApplicationContext());
		// Example: on mobile data with a non-empty message the dialog is shown, while on Wi-Fi, or
		// with null or empty text, HomeActivity starts at once.
		if (message != null && !TextUtils.isEmpty(message) && !wifiEnabled) {
            SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(SplashScreenActivity.this);
            // Accept stores the flag and opens home; refuse reaches the default negative branch
            // and finishes.
            builder.setMessage(message)
                    .setPositiveButtonText(getString(R.string.update_popup_accept))
                    .setNegativeButtonText(getString(R.string.update_popup_refuse_always))
                    .setCancelable(false)
                    .setRequestCode(REQUEST_CHECK_BILL)
                    .buildAndShow();
		} else {
            // Finishing removes the splash from the back stack, so Back from home does not return
            // here.
            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            finish();
        }
    }

	/**
	 *	show pop-up : connection error with the web service wbserver of config file
	 */
	private void showErrorPopUp() {
        // The only button is negative, and REQUEST_ERROR falls to the default branch, which
        // finishes.
        new SimpleDialogFragmentBuilder(this).setMessage(R.string.splash_config_file_error)
                .setNegativeButtonText(R.string.btn_exit).setCancelable(false).setRequestCode(REQUEST_ERROR).buildAndShow();
	}
	
	/**
	 * Listener for the config file web service response
	 * 
	 */
	public interface NetworkConfigFileListener {

		/**
		 * A null argument is treated by the caller in startGetFileConfig as a failure.
		 */
		public void onResponse(WsConfigData resultConfigData);

		public void onErrorResponse(VolleyError error);
	}

	public interface WifiCountryLocationListener {

		/**
		 * Receives the raw response body, which the caller compares as a country code.
		 */
		public void onResponse(String responseCountryLoc);

        public void onError();
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Codes without a branch here, such as REQUEST_ERROR, do nothing on a positive click.
		if (requestCode == REQUEST_NETWORK_ERROR) {
			// The activity stays open, and on return onResume runs the whole chain again.
			startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)); // show all networks was available
		} else if (requestCode == REQUEST_MINOR_UPDATE_APP) {
			// The URL comes from the stored config, and finishing leaves the update page in front.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mResultConfigData.getAndroidUrlUpdate()));
			startActivity(intent);
			finish();

		} else if (requestCode == REQUEST_MAJOR_UPDATE_APP) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mResultConfigData.getAndroidUrlUpdate()));
			startActivity(intent);
			finish();

		} else if (REQUEST_CHECK_NETWORK_BBOX == requestCode) {
			startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		} else if (REQUEST_CHECK_BILL == requestCode) {
			// Acceptance is saved before moving on.
			mSharePref.setFactRead(true);
			startActivity(new Intent(getApplicationContext(), HomeActivity.class));
			finish();
		} else if (requestCode == REQUEST_LIMITED_ACCESS_APP) {
            // Opening settings leaves the activity open, so the checks rerun when the user comes
            // back.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		// If user refuse all update
		if (REQUEST_MINOR_UPDATE_APP == requestCode) {
			// commit writes synchronously, so the flag is saved before checkNetwork continues.
			SharedPreferences.Editor editor = mSharePref.getSharedPreferences().edit(); 
			editor.putBoolean("updateRefuseAlways", true);
			editor.commit();
			// Resumes where the minor-update branch goes when no dialog is needed.
			checkNetwork();
		} else if (requestCode == REQUEST_LIMITED_ACCESS_APP) {
            // OK or continue on a limited-access dialog still proceeds to the terms step.
            redirectCGU();
        }else {
        	// If user cancel network dialogs
			finish();
		}
	}

	/**
	 * Find the country code of the current network connection
	 * 
	 * @param listener
	 */
	public static void isWifiRoaming(final WifiCountryLocationListener listener) {
		RequestQueue queue = VolleyManager.getRequestQueue();
		// The URL can be replaced through the btv.wifiCountryUrl system property, and otherwise
		// the built-in endpoint is used; Volley delivers both callbacks on the main thread, so
		// listeners may show dialogs directly.
		StringRequest requestWifiCountry = new StringRequest(Request.Method.GET, System.getProperty("btv.wifiCountryUrl", "https://gsp1.apple.com/pep/gcc"), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				listener.onResponse(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				listener.onError();
			}
		});
		// Adding the request to the queue starts it, and the method returns before either callback
		// runs.
		queue.add(requestWifiCountry);
	}


    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// onActivityResult runs before onResume, so setting the flag here makes the following
		// onResume skip redirection.
		if (requestCode == DISPLAY_CGU_REQUEST_CODE) {
			mCguResultHandled = true;
			switch (resultCode) {
				case RESULT_OK: {
					// The billing step starts as soon as the terms are accepted, and the read flag
					// is saved right after.
					displayFacturation();
					mSharePref.setCGUread(true);

                    // Xiti tag
                    String [] tagsAccepter = {getString(R.string.Xiti_Chapitre_CGU), getString(R.string.Xiti_Libelle_Accepter)};
                    XitiWrapper.tagAction(getApplicationContext(), getString(R.string.Xiti_Sub_Site_Id_Actions_CGU),
                            TextUtils.join(getString(R.string.Xiti_separator), tagsAccepter));

                    break;
				}
				case RESULT_CANCELED: {

                    // send tag xiti for stop application
                    XitiWrapper.tagPage(getApplicationContext(),
                            getString(R.string.Xiti_Sub_Site_Id_close_application),
                            getString(R.string.Xiti_Fermeture));

                    // Xiti tag
                    String [] tagsRefuser = {getString(R.string.Xiti_Chapitre_CGU), getString(R.string.Xiti_Libelle_Refuser)};
                    XitiWrapper.tagAction(getApplicationContext(), getString(R.string.Xiti_Sub_Site_Id_Actions_CGU),
                            TextUtils.join(getString(R.string.Xiti_separator), tagsRefuser));

					// Refusing the terms closes the app.
					finish();
					break;
				}
			}
		}
	}
}
