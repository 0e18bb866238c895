package tv.zenmetor.analytics;

import tv.zenmetor.analytics.model.Metric;

/**
 * Cytavex utils class
 */
class CytavexUtils {

	/**
	 * Utils instance
	 */
	private static CytavexUtils instance = null;

	/**
	 * Private constructor.
	 */
	private CytavexUtils() {
	}

	/**
	 * Returns an instance of the class
	 *
	 * @return instance
	 */
	public static synchronized CytavexUtils getInstance() {
		if (instance == null) {
			instance = new CytavexUtils();
		}
		return instance;
	}

	/**
	 * Converts the {@link Metric.BPStatusCode} enumeration value into it's string counterpart.
	 *
	 * @param value enumeration value
	 * @return string representation of the enumeration value
	 */
	public String convertStatusCodeEnumToString(Metric.BPStatusCode value) {
		String name;
		// A null value makes the switch throw NullPointerException. Each listed case returns its
		// constant's own name.
		switch (value) {
			case BPSessionEndsNormally:
				name = "BPSessionEndsNormally";
				break;
			case BPFormatNotSupportedError:
				name = "BPFormatNotSupportedError";
				break;
			case BPDecodingError:
				name = "BPDecodingError";
				break;
			case BPNetworkingError:
				name = "BPNetworkingError";
				break;
			case BPAccessRightError:
				name = "BPAccessRightError";
				break;
			case BPUnspecifiedError:
				name = "BPUnspecifiedError";
				break;
			// Any constant not listed above maps to BPUndefinedError.
			default:
				name = "BPUndefinedError";
				break;
		}
		return name;
	}
}
