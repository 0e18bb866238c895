/*
 * Creates the three PfsProxy-side objects for the injection graph: a PfsProxy whose event callback
 * logs at debug level, a PfsLogger, and a secure storage held only in process memory. The storage
 * keys each item as id + "/" + valKey in a single map, so all items of one id share the prefix
 * that deleteEntry removes by.
 */
package com.sollevia.bouygues.btv.core.pfsproxy;

import android.content.Context;

import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsLoggerInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsProxyInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.SecureStorageInterface;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsLogger;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxy;
import com.sollevia.bouygues.btv.core.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the operator proxy, its logger and its secure storage for the injection graph.
 */
public class ProxyFactory {

    public PfsProxyInterface buildPfsProxy() {
        return new PfsProxy((err, message, errorCode) -> Logger.debug("PfsProxy event " + err + " " + errorCode));
    }

    public PfsLoggerInterface buildPfsLogger() {
        return new PfsLogger();
    }

    public SecureStorageInterface buildPfsSecureStorage() {
        return new MemorySecureStorage();
    }

    /**
     * Entries kept in memory for the process, each under an id and a value key.
     */
    private static class MemorySecureStorage implements SecureStorageInterface {

        /**
         * Its methods that touch the map are synchronized on the storage object. The contents last
         * only as long as the process.
         */
        private final Map<String, String[]> items = new HashMap<>();

        @Override
        public int initializeEnv(Context context) {
            return 0;
        }

        @Override
        public int init(int action) {
            return 0;
        }

        @Override
        public synchronized int setItem(long id, String valKey, int elemType, String elemVal, String login, int password) {
            // Stored as [login, password as text, elemVal]; elemType is not kept. setItem(7,
            // "pin", 0, "v", "u", 42) puts ["u", "42", "v"] under "7/pin".
            items.put(id + "/" + valKey, new String[]{login, String.valueOf(password), elemVal});
            return 0;
        }

        @Override
        public synchronized int deleteEntry(long id) {
            // The slash ends the id in the prefix, so deleteEntry(1) removes "1/x" but not "12/x".
            items.keySet().removeIf(key -> key.startsWith(id + "/"));
            return 0;
        }

        @Override
        public synchronized int deleteItem(long id, String valKey) {
            // Returns -1 when nothing was stored under the key, and 0 when an item was removed.
            return items.remove(id + "/" + valKey) == null ? -1 : 0;
        }

        @Override
        public synchronized String[] getItem(long id, String valKey, String password) {
            return items.get(id + "/" + valKey);
        }

        @Override
        public synchronized String[] createEntry(String id, String valKey, String password) {
            // The entry starts as [null, password, null]. The returned array is the one stored, so
            // changing it changes the entry.
            String[] entry = new String[]{null, password, null};
            items.put(id + "/" + valKey, entry);
            return entry;
        }
    }
}
