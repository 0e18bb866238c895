/*
 * Holds one user's id and screen name; the manager stores names with an "@" prefix.
 */
package fr.solvanor.component.NFTwitter;

public class NFTwitterUser 
{
	private long mId = -1;
	private String mScreenName;
	
	public NFTwitterUser(final long id, final String name)
	{
		mId = id;
		mScreenName = name;
	}

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public String getScreenName() {
		return mScreenName;
	}

	public void setScreenName(String name) {
		mScreenName = name;
	}

}
