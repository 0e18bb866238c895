/*
 * Callbacks for action results and event notifications tied to a subscription.
 */
package com.quadatec.dmc;

public interface SubscriberListener {
	public void OnActionResponse(long subscriptionId, String actionName, int result, String[] actionResponse);
	public void OnEventNotify(long subscriptionId, String eventName, String eventValue);
}
