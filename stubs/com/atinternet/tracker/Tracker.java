// Stand-in for the AT Internet analytics SDK's Tracker (vendor SDK, served by no registry).
// It builds each screen and gesture hit from the configuration ("site", "log", ...) and the
// custom variables, and sends it by HTTP GET to the collector named by the setting
// btv.atInternetUrl (the stand-in server in runs and tests). Without that setting it only logs.
package com.atinternet.tracker;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "ATInternet";

    private final Context context;
    private final HashMap<String, Object> config = new HashMap<>();
    private final CustomVars customVars = new CustomVars();

    public Tracker(Context context) {
        this.context = context;
    }

    public void setConfig(HashMap<String, Object> newConfig, boolean override, SetConfigCallback callback) {
        if (override) {
            config.clear();
        }
        config.putAll(newConfig);
        if (callback != null) {
            callback.setConfigEnd();
        }
    }

    public Screens Screens() {
        return new Screens(this);
    }

    public Gestures Gestures() {
        return new Gestures(this);
    }

    public CustomVars CustomVars() {
        return customVars;
    }

    /** Sends one hit, at once, with the given parameters plus the site and the pending custom variables. */
    void send(String type, Map<String, String> parameters) {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("s", String.valueOf(config.get("site")));
        hit.put("type", type);
        hit.putAll(parameters);
        hit.putAll(customVars.drain());
        final String query = toQuery(hit);
        Log.d(TAG, "hit " + query);
        final String collector = System.getProperty("btv.atInternetUrl");
        if (collector == null) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(collector + "/hit.xiti?" + query).openConnection();
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            Log.w(TAG, "hit not sent: " + e.getMessage());
        }
    }

    private static String toQuery(Map<String, String> hit) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : hit.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            try {
                query.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }

    /** Joins the chapters and the name as the hit's page label: "chapter1::chapter2::name". */
    static String label(String name, String... chapters) {
        StringBuilder label = new StringBuilder();
        for (String chapter : chapters) {
            if (chapter != null) {
                label.append(chapter).append("::");
            }
        }
        return label.append(name).toString();
    }
}
