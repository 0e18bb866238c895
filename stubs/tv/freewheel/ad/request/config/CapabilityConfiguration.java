// Stand-in for the FreeWheel ad SDK (tv.freewheel, not served): plain stand-in; a capability of an ad request.
package tv.freewheel.ad.request.config;

import tv.freewheel.ad.interfaces.IConstants;

public class CapabilityConfiguration {
	public CapabilityConfiguration(String capability, IConstants.CapabilityStatus status) {
	}
}
