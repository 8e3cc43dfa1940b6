/*
 * Stand-in for AirshipConfigOptions of the Airship SDK (com.urbanairship.android:urbanairship-core, not
 * served here): the settings given to UAirship.takeOff. No Airship server is reached, so they are
 * only kept.
 */
package com.urbanairship;

public class AirshipConfigOptions {
    /**
     * These values are kept in private fields with no getters, so nothing can read them back. In
     * Airship, AirshipConfigOptions exposes its settings as public final fields such as appKey and
     * appSecret.
     */
    private final String appKey;
    private final String appSecret;
    private final String site;
    private final int notificationAccentColor;
    private final int notificationIcon;
    private final int notificationLargeIcon;
    private final String notificationChannel;
    private final String[] urlAllowList;

    private AirshipConfigOptions(Builder builder) {
        appKey = builder.appKey;
        appSecret = builder.appSecret;
        site = builder.site;
        notificationAccentColor = builder.notificationAccentColor;
        notificationIcon = builder.notificationIcon;
        notificationLargeIcon = builder.notificationLargeIcon;
        notificationChannel = builder.notificationChannel;
        urlAllowList = builder.urlAllowList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String appKey;
        private String appSecret;
        private String site;
        private int notificationAccentColor;
        private int notificationIcon;
        private int notificationLargeIcon;
        private String notificationChannel;
        private String[] urlAllowList = new String[0];

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setSite(String site) {
            this.site = site;
            return this;
        }

        public Builder setNotificationAccentColor(int color) {
            notificationAccentColor = color;
            return this;
        }

        public Builder setNotificationIcon(int icon) {
            notificationIcon = icon;
            return this;
        }

        public Builder setNotificationLargeIcon(int icon) {
            notificationLargeIcon = icon;
            return this;
        }

        public Builder setNotificationChannel(String channel) {
            notificationChannel = channel;
            return this;
        }

        public Builder setUrlAllowList(String[] urls) {
            urlAllowList = urls.clone();
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
