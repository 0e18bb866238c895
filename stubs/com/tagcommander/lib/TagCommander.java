/*
 * Stand-in for the TagCommander analytics SDK (com.tagcommander.lib.TagCommander), which no registry
 * serves here. A plain stand-in: it keeps the permanent data and the data of the current hit, and
 * sendData writes the hit (permanent data, then hit data) to the log under the tag "TagCommander"
 * instead of sending it, then clears the hit data as the SDK does.
 */
package com.tagcommander.lib;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class TagCommander {

    private static final String TAG = "TagCommander";

    private final int siteId;
    private final int containerId;
    private final Map<String, String> permanentData = new LinkedHashMap<>();
    private final Map<String, String> hitData = new LinkedHashMap<>();

    public TagCommander(int siteId, int containerId, Context context) {
        this.siteId = siteId;
        this.containerId = containerId;
    }

    public void addPermanentData(String key, String value) {
        permanentData.put(key, value);
    }

    public void removePermanentData(String key) {
        permanentData.remove(key);
    }

    public void addData(String key, String value) {
        hitData.put(key, value);
    }

    public void sendData() {
        Map<String, String> hit = new LinkedHashMap<>(permanentData);
        hit.putAll(hitData);
        hitData.clear();
        Log.i(TAG, "site " + siteId + " container " + containerId + " " + hit);
    }
}
