// Stand-in for the FreeWheel ad SDK (tv.freewheel, not served): plain stand-in; the video asset of an ad request.
package tv.freewheel.ad.request.config;

import tv.freewheel.ad.interfaces.IConstants;

public class VideoAssetConfiguration {
	private String fallbackId;

	public VideoAssetConfiguration(String id, IConstants.IdType idType, double duration,
			IConstants.VideoAssetDurationType durationType, IConstants.VideoAssetAutoPlayType autoPlayType) {
	}

	public String getFallbackId() {
		return fallbackId;
	}

	public void setFallbackId(String fallbackId) {
		this.fallbackId = fallbackId;
	}
}
