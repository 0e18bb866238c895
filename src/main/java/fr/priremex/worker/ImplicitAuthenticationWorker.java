/*
 * Password-grant worker that ignores its username and password arguments and always sends the
 * fixed values "msisdn" and "implicit". The app credentials from the base class still go with the
 * request.
 */
package fr.priremex.worker;

import android.content.Context;

import fr.priremex.model.ResponseToken;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ImplicitAuthenticationWorker extends AbstractAuthenticationWorker {

	public ImplicitAuthenticationWorker(String appLogin, String appPassword, Context ctx, String url) {
		super(appLogin, appPassword, ctx, url);
	}

	@Override
	public ResponseToken start(String username, String password) throws IllegalStateException, IOException,
			URISyntaxException, JSONException {

		// These keys repeat the base class's PARAM_ constant values as literals.
		Map<String, String> params = new HashMap<String, String>();
		params.put("grant_type", "password");
		params.put("username", "msisdn");
		params.put("password", "implicit");
		ResponseToken returnedToken = sendRequestAndHandleResult(params);
		return returnedToken;
	}

}
