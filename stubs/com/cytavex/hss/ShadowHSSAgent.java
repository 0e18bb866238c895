// Robolectric shadow for the native methods of the player SDK's HSSAgent (native library "lgyhss", not here).
// check_context is the SDK's licence check: it always refuses (HSS_FAILED_NO_LICENSE), whatever the key; no key exists.
// The other natives answer as an SDK with no licence: no service URL, nothing allowed.
package com.cytavex.hss;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HSSAgent.class)
public class ShadowHSSAgent {
	@Implementation
	protected static int check_context(String packageName, String model, String filesPath) {
		return HSSAgent.HSS_FAILED_NO_LICENSE;
	}

	@Implementation
	protected static String hss_url() {
		return null;
	}

	@Implementation
	protected static String hss_service_id() {
		return null;
	}

	@Implementation
	protected static String client_version() {
		return null;
	}

	@Implementation
	protected static String client() {
		return "";
	}
}
