/*
 * Friend list built by the manager, with linear lookups by id or by screen name.
 */
package fr.solvanor.component.NFTwitter;

import java.util.ArrayList;

public class NFTwitterUserList extends ArrayList<NFTwitterUser>
{
	
	public boolean containsUser(final long id)
	{
		for (NFTwitterUser user : this)
		{
			if (user.getId() == id)
				return true;
		}
		return false;
	}

	/**
	 * Compares with equals, so screenName must include the "@" prefix the manager adds.
	 */
	public boolean containsUser(final String screenName)
	{
		for (NFTwitterUser user : this)
		{
			if (user.getScreenName().equals(screenName) == true)
				return true;
		}
		return false;
	}

}
