/*
 * Callback contract for action results and event notifications on a service subscription.
 */
package com.calvatra.dmc;

public interface SubscriberListener {

	void OnActionResponse(long subscriptionID, String actio, int errorCode,
			String[] vars);
	void OnEventNotify(long subscriptionID, String eventName, String eventValue);

}
