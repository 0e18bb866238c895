// Stand-in for the FreeWheel ad SDK (tv.freewheel, not served): plain stand-in; a key and value of an ad request.
package tv.freewheel.ad.request.config;

public class KeyValueConfiguration {
	public KeyValueConfiguration(String key, String value) {
	}
}
