/*
 * Keeps typed key/value pairs in an in-memory org.json JSONObject and serialises them to bytes and
 * back. It can start empty or parse bytes produced by getData(). Getters return the supplied
 * default, or null, when a key is missing or can't be read as the requested type. Every put first
 * removes the key, then stores the value. Byte arrays are stored as JSON arrays of signed numbers.
 * All public methods are synchronized on the instance.
 */
package com.cytavex.tools.data.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key/value store backed by a JSON object. Holds values, strings, and arrays and
 * serializes them to bytes.
 *
 */
public class PrefFile {
    JSONObject json = null;

    public PrefFile() {
        json = new JSONObject();
    }

    public PrefFile(byte[] rawFileData) throws JSONException {
        // Bytes are decoded with the platform default charset; input that isn't a JSON object
        // makes the constructor throw JSONException.
        String fileData = new String(rawFileData);
        json = new JSONObject(fileData);
    }

    public synchronized String getValueString(String key) {
        String value = null;
        try {
            value = json.getString(key);
        } catch (JSONException e) {
        }
        return value;
    }

    public synchronized boolean hasKey(String key) {
        return json.has(key);
    }

    public synchronized int getValueInt(String key, int defValue) {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
        }
        return defValue;
    }

    public synchronized long getValueLong(String key, long defValue) {
        try {
            return json.getLong(key);
        } catch (JSONException e) {
        }
        return defValue;
    }

    public synchronized boolean getValueBool(String key, boolean defValue) {
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
        }
        return defValue;
    }

    public synchronized double getValueDouble(String key, double defValue) {
        try {
            return json.getDouble(key);
        } catch (JSONException e) {
        }
        return defValue;
    }

    public synchronized void putString(String key, String val) {
        // Removing the key first means a put that throws leaves the key absent rather than holding
        // its old value; with Android's JSONObject this happens when putDouble receives NaN or an
        // infinity.
        json.remove(key);
        try {
            json.put(key, val);
        } catch (JSONException e) {
        }
    }

    public synchronized void putInt(String key, int val) {
        json.remove(key);
        try {
            json.put(key, val);
        } catch (JSONException e) {
        }
    }

    public synchronized void putLong(String key, long val) {
        json.remove(key);
        try {
            json.put(key, val);
        } catch (JSONException e) {
        }
    }

    public synchronized void putDouble(String key, double val) {
        json.remove(key);
        try {
            json.put(key, val);
        } catch (JSONException e) {
        }
    }

    public synchronized void putBoolean(String key, boolean val) {
        json.remove(key);
        try {
            json.put(key, val);
        } catch (JSONException e) {
        }
    }

    public synchronized void putByteArray(String key, byte[] d) {
        json.remove(key);
        // Each byte is boxed as a signed value, so 0xFF is stored as -1; a null array throws
        // NullPointerException.
        List<Byte> parr = new ArrayList<Byte>();
        for (int i = 0; i < d.length; i++) {
            parr.add(d[i]);
        }
        try {
            json.put(key, new JSONArray(parr));
        } catch (JSONException e) {
        }
    }

    public synchronized byte[] getByteArray(String key) {
        byte[] result = null;
        try {
            JSONArray arr = json.getJSONArray(key);
            result = new byte[arr.length()];
            for (int i = 0; i < result.length; i++) {
                // Casting back to byte undoes the signed storage. If any element can't be read as
                // an int, the whole result becomes null.
                result[i] = (byte) arr.getInt(i);
            }
        } catch (JSONException e) {
            result = null;
        }
        return result;

    }

    public synchronized void putStringArray(String key, String[] array) {
        json.remove(key);
        try {
            // A null array throws NullPointerException before anything is stored, but the key has
            // already been removed.
            json.put(key, new JSONArray(Arrays.asList(array)));
        } catch (JSONException e) {
        }
    }

    public synchronized String[] getStringArray(String key) {
        // Returns null when the key is missing or its value isn't a JSON array.
        String[] res = null;
        try {
            JSONArray arr = json.getJSONArray(key);
            res = new String[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                res[i] = arr.getString(i);
            }
        } catch (JSONException e) {
            e.getMessage();
            res = null;
        }
        return res;
    }

    public synchronized void removeValue(String key) {
        json.remove(key);
    }

    public synchronized byte[] getData() {
        // Uses the platform default charset, matching the decoding in the byte-array constructor
        // so the two round-trip.
        return json.toString().getBytes();
    }
}
