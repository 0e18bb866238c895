package fr.solvanor.component.NFFacebook;

import fr.solvanor.nftools.JsonTools;

import org.json.JSONObject;

/**
 * Setters are protected, so only this package can fill a group after construction.
 */
public class NFFacebookGroup {

	private String mId;
	private String mName;

	public NFFacebookGroup() {
		
	}

	public NFFacebookGroup(JSONObject json) {
		mId = JsonTools.getStringOrNull(json, "id");
		mName = JsonTools.getStringOrNull(json, "name");
	}
	
	/**
	 * Gets Facebook name
	 * 
	 * @return
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Sets Facebook name
	 * 
	 * @param name
	 */
	protected void setName(final String name) {
		mName = name;
	}

	/**
	 * Gets Facebook id
	 * 
	 * @return
	 */
	public String getId() {
		return mId;
	}

	/**
	 * Sets Facebook id
	 * 
	 * @param id
	 */
	protected void setId(final String id) {
		mId = id;
	}

	/**
	 * Export FacebookGroup to string format
	 * 
	 * @return
	 */
	@Override
	public String toString() {
		// The trailing newline lets several groups be concatenated one per line.
		final StringBuilder builder = new StringBuilder("FacebookGroup (");
		builder.append("id: ");
		builder.append(mId);
		builder.append(" | name: ");
		builder.append(mName);
		builder.append(")\n");
		return builder.toString();
	}
}
