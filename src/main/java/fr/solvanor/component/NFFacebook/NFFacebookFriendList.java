package fr.solvanor.component.NFFacebook;

import fr.solvanor.nftools.DebugTools;
import fr.solvanor.nftools.JsonTools;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that store each friend information of the current connected user in facebook.
 * 
 * 
 */
public class NFFacebookFriendList extends Vector<NFFacebookUser> {
	
	/**
	 * Constructor
	 */
	public NFFacebookFriendList() {
		super();
	}

	/**
	 * Appends the users found in the result buffer to this list.
	 * 
	 * @param buffer The object representing the result of an www request
	 * @return false if the buffer could not be parsed
	 */
	public boolean fillWithJsonBufferResult(JSONObject buffer) {

		// Any JSONException, including one on a single entry, makes this return false, but users
		// appended before the failing entry stay in the list.
		try {
			final JSONArray datas = buffer.getJSONArray("data");
			JSONObject dataElem;
			NFFacebookUser user;
			
			for (int i = 0; i < datas.length(); i++) {
				
				dataElem = datas.getJSONObject(i);
				
				user = new NFFacebookUser();
				
				user.setFacebookId(JsonTools.getStringOrNull(dataElem, "id"));
				user.setName(JsonTools.getStringOrNull(dataElem, "name"));
				// Unlike the other fields, the picture URL must be present: a missing "picture",
				// "data" or "url" throws and aborts the rest of the parse.
				user.setPictureUrl(dataElem.getJSONObject("picture").getJSONObject("data").getString("url"));
				user.setUsername(JsonTools.getStringOrNull(dataElem, "username"));		
				user.setBirthday(JsonTools.getStringOrNull(dataElem, "birthday"));
				
				this.addElement(user);

			}
			
		} catch (JSONException e) {
			DebugTools.e("Failed to parse friends list result", e);
			return false;
		}
		
		return true;
	}
}
