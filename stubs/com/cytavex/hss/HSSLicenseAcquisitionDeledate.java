// Stand-in for the player SDK's HSSLicenseAcquisitionDeledate (com.cytavex.hss, not in the tree, name as the SDK
// spells it): lets the app send DRM licence requests itself; true when it took the request, and it answers through
// HSSAgent.processLicenseResponse(requestId, response).
package com.cytavex.hss;

import java.util.Map;

public interface HSSLicenseAcquisitionDeledate {
	boolean onHSSShouldSendLicenseRequest(int requestId, int drmId, byte[] data, byte[] preAuth, String url,
			String clientResponse, Map<String, String> additionalParams);
}
