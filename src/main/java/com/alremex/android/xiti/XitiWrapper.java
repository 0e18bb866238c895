/*
 * Sends page and action tags through XitiTag. Each call strips every whitespace character from the
 * label, then runs XitiTag.init again with the sub-domain and site id from string resources and
 * the caller's parameter, and only then tags.
 */
package com.alremex.android.xiti;

import android.content.Context;

import fr.allano.tv.android.R;

public class XitiWrapper
{
	public static void tagPage(Context ctxt, String parameter, String toTag)
	{
		// \s matches spaces, tabs and line breaks, so "Home Page" becomes "HomePage".
		String cleanedString = toTag.replaceAll("\\s", "");
		
		XitiTag.init(ctxt, 
				ctxt.getString(R.string.Xiti_Sub_Domain), 
				ctxt.getString(R.string.Xiti_Site_Id),
				parameter
			);
		XitiTag.tagPage(cleanedString);
	}
	
	public static void tagAction(Context ctxt, String parameter, String toTag)
	{
		String cleanedString = toTag.replaceAll("\\s", "");
		
		XitiTag.init(ctxt, 
				ctxt.getString(R.string.Xiti_Sub_Domain), 
				ctxt.getString(R.string.Xiti_Site_Id),
				parameter
			);
		XitiTag.tagAction(cleanedString, XitiTag.XitiTagActionType.XitiTagActionTypeAction);
	}
}
