// Stand-in for the FreeWheel ad SDK (tv.freewheel, not served): plain stand-in; the site section of an ad request.
package tv.freewheel.ad.request.config;

import tv.freewheel.ad.interfaces.IConstants;

public class SiteSectionConfiguration {
	public SiteSectionConfiguration(String id, IConstants.IdType idType) {
	}
}
