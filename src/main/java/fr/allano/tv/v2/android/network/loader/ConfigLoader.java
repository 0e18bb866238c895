/*
 * Downloads the remote configuration with a Volley GET, parses it through WsConfigFactory, stores
 * the result in shared preferences and then hands it to the caller's listener. getConfigFile only
 * queues the request and returns; parsing, saving and the listener callback all happen later
 * inside Volley's response callbacks. A network error goes straight to the listener and never
 * reaches the parse or the save.
 */
package fr.allano.tv.v2.android.network.loader;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import fr.allano.milka.gbdd.exception.BytelException;
import fr.allano.tv.v2.android.config.Config;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.SharePref;
import fr.allano.tv.v2.android.data.helper.VolleyManager;
import fr.allano.tv.v2.android.data.model.WsConfigData;
import fr.allano.tv.v2.android.network.parser.WsConfigFactory;
import fr.allano.tv.v2.android.ui.SplashScreenActivity;

public class ConfigLoader {

	private static final String TAG = ConfigLoader.class.getSimpleName();

	/**
	 * Queues the request and returns at once; Volley later calls the listener with the body or the
	 * error listener with the failure.
	 */
	private static final void retrieveStringFromConfigFile(Response.Listener<String> listener, Response.ErrorListener errorListener) {

		RequestQueue queue = VolleyManager.getRequestQueue();
		String url = Config.WS_URL_CONFIG;

		StringRequest myReq = new StringRequest(Request.Method.GET, url,
				listener,
				errorListener);
		queue.add(myReq);
	}

	/**
	 * @param context
	 * @param listener
	 * @throws BytelException
	 */
	public static void getConfigFile(final Context context, final SplashScreenActivity.NetworkConfigFileListener listener) throws BytelException {

		retrieveStringFromConfigFile(
			new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					WsConfigData configData = null;
					// A BytelException is only logged; configData then stays null, and that null
					// is still saved and passed on.
					try {
						configData = WsConfigFactory.extractDataFromConfigFile(response, context);
					} catch (BytelException e) {
						Log.e(TAG, "getConfigFile ", e);
					}

					// Saving comes first, so the preferences already hold this data when the
					// listener runs.
					ConfigLoader.saveDataConfig(context, configData);
					listener.onResponse(configData);
				}
			},
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					listener.onErrorResponse(error);
				}
			});
	}



	/* *******************************************************************************************************
	 * UTILS
	 * *******************************************************************************************************/

	/**
	 * Save the config data in the shared preferences
	 *
	 * @param context
	 * @param mResultConfigData
	 */
	private static void saveDataConfig(Context context, WsConfigData mResultConfigData) {

		SharePref mSharePref = BuenoApplicationManager.getInstance(context).getSharedPrefManager();
		// Any failure to store is logged and swallowed, so the listener is still called.
		try {
			mSharePref.setConfData(mResultConfigData);
		} catch (Exception e) {
			Log.e(TAG, "saveConfigData", e);
		}

	}

}
