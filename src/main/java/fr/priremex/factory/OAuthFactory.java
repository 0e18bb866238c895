/*
 * Turns an OAuth token endpoint JSON reply into a ResponseToken. A reply containing token_type
 * counts as success and fills the tokens, the lifetime in milliseconds and the absolute time of
 * the next authentication. Any other reply is read as an error and mapped to a ResponseToken error
 * code. Unparsable JSON, or a missing access_token or error field, raises JSONException to the
 * caller.
 */
package fr.priremex.factory;

import fr.priremex.model.ResponseToken;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthFactory {
	/**
	 * Méthode qui génère un objet ResponseToken
	 * 
	 * @param wsResponse
	 * @return ResponseToken
	 * @throws JSONException
	 */
	public static ResponseToken getOAuthResponse(String wsResponse) throws JSONException {

		ResponseToken response = new ResponseToken();

		JSONObject jsonResponse = new JSONObject(wsResponse);

		// Cas success
		if (jsonResponse.has("token_type")) {
			// optString returns an empty string, not null, when refresh_token is absent.
			response.mRefreshToken = jsonResponse.optString("refresh_token");

			response.mToken = jsonResponse.getString("access_token");

			// expires_in peut être un nombre ou une chaîne dans le json
			try {
				// The lifetime is kept in milliseconds, so expires_in 3600 gives mTTL 3600000.
				response.mTTL = jsonResponse.getLong("expires_in") * 1000;
			} catch (JSONException e) {

				// When getLong fails, the value is read again as a string. If parsing that also
				// fails, the lifetime falls back to 1000 ms.
				String expires = jsonResponse.getString("expires_in");

				try {
					response.mTTL = Long.parseLong(expires) * 1000;
				} catch (NumberFormatException nfe) {
					response.mTTL = 1000;
				}

			}

			// Absolute expiry time: current time plus the TTL in milliseconds.
			response.mNextAuthentTimestamp = System.currentTimeMillis() + response.mTTL;
		}
		// cas d'erreur
		else {
			// A missing description becomes "", so the toUpperCase call below never sees null.
			response.mDescription = jsonResponse.optString("error_description", "");
			String errorCode = jsonResponse.getString("error");

			// requête invalide
			if(errorCode.equals("invalid_request")) {
				response.mErrorCode = ResponseToken.INVALID_REQUEST;
			}
			// erreur métier
			else if (errorCode.equalsIgnoreCase("invalid_grant")) {
				// Upper-casing makes the keyword match case-insensitive. For example,
				// "Invalid_Password for user" maps to INVALID_PASSWORD. The first matching keyword
				// wins, in the order shown.
				String desriptionError = response.mDescription.toUpperCase();
				if (desriptionError.contains("UNKNOWN_LOGIN")) {
					response.mErrorCode = ResponseToken.UNKNOWN_LOGIN;
				} else if (desriptionError.contains("INVALID_PASSWORD")) {
					response.mErrorCode = ResponseToken.INVALID_PASSWORD;
				} else if (desriptionError.contains("ACCOUNT_SUSPENDED")) {
					response.mErrorCode = ResponseToken.ACCOUNT_SUSPENDED;
				} else if (desriptionError.contains("ACCOUNT_BLOCKED")) {
					response.mErrorCode = ResponseToken.ACCOUNT_BLOCKED;
				} else {
					response.mErrorCode = ResponseToken.INVALID_GRANT;
				}
			}
			else {
				// autre erreur
				response.mErrorCode = 3;
			}
		}

		return response;

	}

}
