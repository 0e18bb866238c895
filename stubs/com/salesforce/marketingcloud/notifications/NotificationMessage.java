/*
 * Stand-in for Salesforce Marketing Cloud's NotificationMessage (see MarketingCloudSdk): a received push
 * message, its alert text and the custom keys the campaign set.
 */
package com.salesforce.marketingcloud.notifications;

import java.util.Collections;
import java.util.Map;

public final class NotificationMessage {

    private final String alert;
    private final Map<String, String> customKeys;

    public NotificationMessage(String alert, Map<String, String> customKeys) {
        this.alert = alert;
        this.customKeys = Collections.unmodifiableMap(customKeys);
    }

    public String alert() {
        return alert;
    }

    public Map<String, String> customKeys() {
        return customKeys;
    }
}
