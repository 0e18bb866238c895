// Stand-in for the FreeWheel ad SDK (tv.freewheel, not served): plain stand-in; the description of an ad request.
package tv.freewheel.ad.request.config;

import java.util.ArrayList;
import java.util.List;
import tv.freewheel.ad.request.config.utils.Size;

/**
 * The values are only held. This stub's submitRequestWithConfiguration reads nothing from them, so
 * no server URL, profile or key value reaches any ad server.
 */
public class AdRequestConfiguration {
	private final String serverUrl;
	private final String profile;
	private final Size playerSize;
	private final List<CapabilityConfiguration> capabilities = new ArrayList<CapabilityConfiguration>();
	private final List<KeyValueConfiguration> keyValues = new ArrayList<KeyValueConfiguration>();
	private SiteSectionConfiguration siteSectionConfiguration;
	private VideoAssetConfiguration videoAssetConfiguration;
	private VisitorConfiguration visitorConfiguration;

	public AdRequestConfiguration(String serverUrl, String profile, Size playerSize) {
		this.serverUrl = serverUrl;
		this.profile = profile;
		this.playerSize = playerSize;
	}

	public void addCapabilityConfiguration(CapabilityConfiguration capability) {
		capabilities.add(capability);
	}

	public void addKeyValueConfiguration(KeyValueConfiguration keyValue) {
		keyValues.add(keyValue);
	}

	public SiteSectionConfiguration getSiteSectionConfiguration() {
		return siteSectionConfiguration;
	}

	public void setSiteSectionConfiguration(SiteSectionConfiguration siteSectionConfiguration) {
		this.siteSectionConfiguration = siteSectionConfiguration;
	}

	public VideoAssetConfiguration getVideoAssetConfiguration() {
		return videoAssetConfiguration;
	}

	public void setVideoAssetConfiguration(VideoAssetConfiguration videoAssetConfiguration) {
		this.videoAssetConfiguration = videoAssetConfiguration;
	}

	public VisitorConfiguration getVisitorConfiguration() {
		return visitorConfiguration;
	}

	public void setVisitorConfiguration(VisitorConfiguration visitorConfiguration) {
		this.visitorConfiguration = visitorConfiguration;
	}
}
