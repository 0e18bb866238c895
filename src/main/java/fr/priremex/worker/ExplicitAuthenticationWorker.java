/*
 * Password-grant worker that sends the user's login and password, along with the app credentials,
 * and returns what sendRequestAndHandleResult parses. A null result means the request failed in a
 * way that was not mapped to an error code.
 */
package fr.priremex.worker;

import android.content.Context;

import fr.priremex.model.ResponseToken;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONException;

/**
 * This class is used for authentication.
 * 
 */
public class ExplicitAuthenticationWorker extends AbstractAuthenticationWorker {

	public ExplicitAuthenticationWorker(String appLogin, String appPassword, Context ctx, String url) {
		super(appLogin, appPassword, ctx, url);
	}

	@Override
	public ResponseToken start(String username, String password) throws IllegalStateException, IOException,
			URISyntaxException, JSONException {
		HashMap<String, String> params = new HashMap<String, String>(3);
		params.put(PARAM_GRANT_TYPE, "password");
		params.put(PARAM_USERNAME, checkLogin(username));
		params.put(PARAM_PASSWORD, password);
		ResponseToken returnedToken = sendRequestAndHandleResult(params);
		return returnedToken;
	}
	
	/**
	 * Returns the login unchanged, so the username goes out exactly as entered.
	 */
	private String checkLogin(String login){
		return login;
	}

}
