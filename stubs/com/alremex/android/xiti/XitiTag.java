// Stand-in for the XitiTag class of the Xiti (AT Internet) web-analytics library, which no registry
// serves: a plain stand-in that builds each page or action hit and keeps it in a list, sending nothing.
package com.alremex.android.xiti;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class XitiTag {

	public enum XitiTagActionType {
		XitiTagActionTypeAction
	}

	private static String sSubDomain;
	private static String sSiteId;
	private static String sParameter;
	private static final List<String> sHits = new ArrayList<String>();

	public static void init(Context context, String subDomain, String siteId, String parameter) {
		sSubDomain = subDomain;
		sSiteId = siteId;
		sParameter = parameter;
	}

	public static void tagPage(String page) {
		hit("p=" + page);
	}

	public static void tagAction(String action, XitiTagActionType type) {
		hit("p=" + action + "&type=click&click=A");
	}

	private static void hit(String query) {
		synchronized (sHits) {
			sHits.add(sSubDomain + "?s=" + sSiteId + "&" + query + (sParameter == null ? "" : "&" + sParameter));
		}
	}

	/** The hits built so far, oldest first. */
	public static List<String> getHits() {
		synchronized (sHits) {
			return new ArrayList<String>(sHits);
		}
	}
}
