package fr.solvanor.nftools;

import org.json.JSONObject;

public class JsonTools {

	/** The string under key, or null when the key is absent or JSON null. */
	public static String getStringOrNull(JSONObject json, String key) {
		if (json == null || !json.has(key) || json.isNull(key)) {
			return null;
		}
		return json.optString(key, null);
	}
}
