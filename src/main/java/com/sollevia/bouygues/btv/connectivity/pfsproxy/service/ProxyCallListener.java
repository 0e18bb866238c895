/*
 * Passes one answer at a time through a latch. expect() installs a new latch and clears the event.
 * onResult stores the event and counts that latch down. await() blocks on the latch it saw, then
 * reads the event. Both fields are guarded by this object's lock, but the waiting happens outside
 * the lock so onResult can get in.
 */
package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.ProxyActionListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Hands the proxy's answer to the call waiting for it: expect() before the call, await() after.
 */
public class ProxyCallListener implements ProxyActionListener {

    /**
     * A one-count latch, replaced by every expect(). A latch that is already counted down never
     * blocks again.
     */
    private CountDownLatch latch = new CountDownLatch(1);
    /**
     * Null until an answer arrives after the latest expect().
     */
    private ProxyEvent event;

    @Inject
    public ProxyCallListener() {
    }

    public synchronized void expect() {
        // Without a new latch, an await() after an earlier answer would return at once with a
        // stale event.
        latch = new CountDownLatch(1);
        event = null;
    }

    @Override
    public void onResult(int pProtocol, String pResult, int pTag) {
        CountDownLatch current;
        synchronized (this) {
            // A second answer before the next expect() overwrites the first.
            event = new ProxyEvent(pProtocol, pResult, pTag);
            current = latch;
        }
        // The count-down happens outside the lock. It releases the latch that was current when the
        // answer came in.
        current.countDown();
    }

    /**
     * The answer to the call made since expect(), or null when none came in time.
     */
    public ProxyEvent await(int timeoutSeconds) throws InterruptedException {
        CountDownLatch current;
        synchronized (this) {
            current = latch;
        }
        // The boolean result of await is ignored. On a timeout the event simply stays null, unless
        // an answer lands just then.
        current.await(timeoutSeconds, TimeUnit.SECONDS);
        synchronized (this) {
            return event;
        }
    }

    public static class ProxyEvent {
        private final int errorCode;
        private final String result;
        private final int tag;

        ProxyEvent(int errorCode, String result, int tag) {
            this.errorCode = errorCode;
            this.result = result;
            this.tag = tag;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getResult() {
            return result;
        }

        public int getTag() {
            return tag;
        }
    }
}
