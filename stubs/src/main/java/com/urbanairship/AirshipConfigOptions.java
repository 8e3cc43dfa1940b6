/*
 * Stand-in for AirshipConfigOptions of the Airship SDK (com.urbanairship.android:urbanairship-core, not
 * served here): the settings given to UAirship.takeOff. No Airship server is reached, so they are
 * only kept.
 */
package com.urbanairship;

public class AirshipConfigOptions {
    public final String appKey;
    public final String appSecret;
    public final String site;
    public final int notificationAccentColor;
    public final int notificationIcon;
    public final int notificationLargeIcon;
    public final String notificationChannel;
    public final String[] urlAllowList;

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
