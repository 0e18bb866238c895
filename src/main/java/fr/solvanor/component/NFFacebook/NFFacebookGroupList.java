/*
 * Turns a JSON result holding a "data" array into NFFacebookGroup objects, one per array element,
 * carrying its name and id. The list is itself a Vector, so callers read the groups straight from
 * it after calling fillWithJsonBufferResult.
 */
package fr.solvanor.component.NFFacebook;

import fr.solvanor.nftools.DebugTools;
import fr.solvanor.nftools.JsonTools;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that store each group.
 * 
 * 
 */
public class NFFacebookGroupList extends Vector<NFFacebookGroup> {
	

	
	/**
	 * Constructor
	 */
	public NFFacebookGroupList() {
		super();
	}

	/**
	 * Appends without clearing first; on a JSONException it returns false and keeps the groups
	 * added before the failing element.
	 */
	public boolean fillWithJsonBufferResult(JSONObject result) {

		try {
			final JSONArray datas = result.getJSONArray("data");
			
			for (int i = 0; i < datas.length(); i++) {
				
				JSONObject group = datas.getJSONObject(i);

				String name = JsonTools.getStringOrNull(group, "name");
				String id = JsonTools.getStringOrNull(group, "id");

				NFFacebookGroup groupUser = new NFFacebookGroup();

				groupUser.setName(name);
				groupUser.setId(id);

				addElement(groupUser);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			DebugTools.e("Failed to parse friends list result", e);
			return false;
		}
		
		return true;
	}
}
