/*
 * Gives each subclass its own private SharedPreferences file, named by the subclass's simple class
 * name. Its inner classes each bind one key and one default to a typed get and set. Because the
 * entry types are inner classes, each one reads the enclosing store's file and Gson instance, so a
 * subclass creates them only after this constructor has run, for example as field initializers.
 * Every write uses apply, which updates the in-memory map at once and writes to disk in the
 * background, so a get right after a set already sees the new value.
 */
package com.sollevia.bouygues.btv.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Base of the app's preference stores: one SharedPreferences file per subclass, named after it,
 * with typed entries that read and write one key each.
 */
public abstract class BaseSharedPreferences {

    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    protected BaseSharedPreferences(Context context, Gson gson) {
        // getClass() returns the runtime subclass, so each store gets a file named after that
        // subclass. MODE_PRIVATE keeps the file readable only by this app.
        this.sharedPreferences = context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
        this.gson = gson;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public class StringPreference {
        private final String key;
        private final String defaultValue;

        public StringPreference(String key, String defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        /**
         * Returns defaultValue when the key is absent. A key that was stored with another type
         * makes getString throw ClassCastException.
         */
        public String get() {
            return sharedPreferences.getString(key, defaultValue);
        }

        public void set(String value) {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    public class BooleanPreference {
        private final String key;
        private final boolean defaultValue;

        public BooleanPreference(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public boolean get() {
            return sharedPreferences.getBoolean(key, defaultValue);
        }

        public void set(boolean value) {
            sharedPreferences.edit().putBoolean(key, value).apply();
        }
    }

    public class IntegerPreference {
        private final String key;
        private final int defaultValue;

        public IntegerPreference(String key, int defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public int get() {
            return sharedPreferences.getInt(key, defaultValue);
        }

        public void set(int value) {
            sharedPreferences.edit().putInt(key, value).apply();
        }
    }

    /**
     * An object stored as its JSON; null removes the entry.
     */
    public class GsonObjectPreference<T> {
        private final String key;
        private final T defaultValue;
        private final Class<T> type;

        public GsonObjectPreference(String key, T defaultValue, Class<T> type) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.type = type;
        }

        public T get() {
            // null is the fallback here, so a missing key can be told apart from a stored value. A
            // key that was never set returns defaultValue without any parsing.
            String json = sharedPreferences.getString(key, null);
            // Each get parses the JSON again and returns a fresh object, so changing the returned
            // object leaves the stored JSON unchanged until set is called with it.
            return json == null ? defaultValue : gson.fromJson(json, type);
        }

        public void set(T value) {
            if (value == null) {
                sharedPreferences.edit().remove(key).apply();
            } else {
                sharedPreferences.edit().putString(key, gson.toJson(value)).apply();
            }
        }
    }
}
