/*
 * Stand-in for Salesforce Marketing Cloud's MarketingCloudConfig (see MarketingCloudSdk): the settings
 * handed to init, built with a builder.
 */
package com.salesforce.marketingcloud;

import com.salesforce.marketingcloud.notifications.NotificationManager;

public final class MarketingCloudConfig {

    final String applicationId;
    final String accessToken;
    final String senderId;
    final boolean analyticsEnabled;
    public final String notificationChannelName;
    public final NotificationManager.NotificationLaunchIntentProvider launchIntentProvider;

    private MarketingCloudConfig(Builder builder) {
        applicationId = builder.applicationId;
        accessToken = builder.accessToken;
        senderId = builder.senderId;
        analyticsEnabled = builder.analyticsEnabled;
        notificationChannelName = builder.notificationChannelName;
        launchIntentProvider = builder.launchIntentProvider;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String applicationId;
        private String accessToken;
        private String senderId;
        private boolean analyticsEnabled;
        private String notificationChannelName;
        private NotificationManager.NotificationLaunchIntentProvider launchIntentProvider;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setGcmSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean analyticsEnabled) {
            this.analyticsEnabled = analyticsEnabled;
            return this;
        }

        public Builder setNotificationChannelName(String notificationChannelName) {
            this.notificationChannelName = notificationChannelName;
            return this;
        }

        public Builder setNotificationLaunchIntentProvider(NotificationManager.NotificationLaunchIntentProvider provider) {
            this.launchIntentProvider = provider;
            return this;
        }

        /**
         * Builds from whatever was set and checks nothing, so a config with no application id or
         * access token is accepted here, unlike the Marketing Cloud SDK, whose builder rejects one
         * that lacks them.
         */
        public MarketingCloudConfig build() {
            return new MarketingCloudConfig(this);
        }
    }
}
