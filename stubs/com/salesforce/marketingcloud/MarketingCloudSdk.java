/*
 * Stand-in for Salesforce Marketing Cloud's push SDK (MarketingCloudSdk), which no registry serves here.
 * A plain local stand-in: init keeps the configuration and reports a usable start; the push manager keeps
 * the on/off state and turns a received message into a system notification through the app's launch
 * intent provider; the registration manager keeps the attributes and contact key locally. Nothing is
 * sent anywhere.
 */
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import java.util.ArrayList;
import java.util.List;

public final class MarketingCloudSdk {

    private static MarketingCloudSdk instance;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();
    private static int logLevel;

    private final RegistrationManager registrationManager = new RegistrationManager();
    private final PushMessageManager pushMessageManager;

    private MarketingCloudSdk(Context context, MarketingCloudConfig config) {
        pushMessageManager = new PushMessageManager(context, config);
    }

    public static synchronized void init(Context context, MarketingCloudConfig config, InitializationListener listener) {
        instance = new MarketingCloudSdk(context.getApplicationContext(), config);
        listener.complete(new InitializationStatus(InitializationStatus.Status.SUCCESS));
        for (WhenReadyListener readyListener : waiting) {
            readyListener.ready(instance);
        }
        waiting.clear();
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Hands the SDK over at once when init has run, else when it runs.
     */
    public static synchronized void requestSdk(WhenReadyListener listener) {
        if (instance != null) {
            listener.ready(instance);
        } else {
            waiting.add(listener);
        }
    }

    public static synchronized MarketingCloudSdk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MarketingCloudSdk.init() has not been called");
        }
        return instance;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public interface InitializationListener {
        void complete(InitializationStatus status);
    }

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }
}
