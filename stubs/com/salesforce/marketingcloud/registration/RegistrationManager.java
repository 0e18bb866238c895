/*
 * Stand-in for Salesforce Marketing Cloud's RegistrationManager (see MarketingCloudSdk): the device id and
 * the contact key and attributes the app sets, kept locally.
 */
package com.salesforce.marketingcloud.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class RegistrationManager {

    /**
     * A new random id is made for each instance, so each init gives another one; the SDK keeps one
     * device id across launches.
     */
    private final String deviceId = UUID.randomUUID().toString();
    private final Map<String, String> attributes = new HashMap<>();
    private String contactKey;

    public String getDeviceId() {
        return deviceId;
    }

    public Editor edit() {
        return new Editor();
    }

    public final class Editor {
        private final Map<String, String> newAttributes = new HashMap<>();
        private String newContactKey;

        public Editor setAttribute(String key, String value) {
            newAttributes.put(key, value);
            return this;
        }

        public Editor setContactKey(String key) {
            newContactKey = key;
            return this;
        }

        public boolean commit() {
            synchronized (RegistrationManager.this) {
                attributes.putAll(newAttributes);
                if (newContactKey != null) {
                    contactKey = newContactKey;
                }
            }
            return true;
        }
    }
}
