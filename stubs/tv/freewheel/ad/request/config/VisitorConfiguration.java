// Stand-in for the FreeWheel ad SDK (tv.freewheel, not served): plain stand-in; the viewer of an ad request.
package tv.freewheel.ad.request.config;

public class VisitorConfiguration {
	private String customId;

	public String getCustomId() {
		return customId;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}
}
