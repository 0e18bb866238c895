// Stand-in for the player SDK's JSONUtils (com.cytavex.hss.utils, not in the tree).
package com.cytavex.hss.utils;

import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {
	public static JSONObject mapToJson(Map<?, ?> map) throws JSONException {
		JSONObject json = new JSONObject();
		if (map != null) {
			for (Map.Entry<?, ?> entry : map.entrySet()) {
				json.put(String.valueOf(entry.getKey()), entry.getValue());
			}
		}
		return json;
	}
}
