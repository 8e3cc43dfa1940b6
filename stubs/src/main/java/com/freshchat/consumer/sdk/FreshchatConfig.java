/*
 * Stand-in for FreshchatConfig of the Freshchat SDK (com.github.freshdesk:freshchat-android, not
 * served here): the app id, key, domain and chat options given to Freshchat.init.
 */
package com.freshchat.consumer.sdk;

public class FreshchatConfig {
    private final String appId;
    private final String appKey;
    private String domain;
    private boolean cameraCaptureEnabled;
    private boolean gallerySelectionEnabled;
    private boolean responseExpectationEnabled;
    private boolean userEventsTrackingEnabled;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public boolean isCameraCaptureEnabled() {
        return cameraCaptureEnabled;
    }

    public void setCameraCaptureEnabled(boolean enabled) {
        cameraCaptureEnabled = enabled;
    }

    public boolean isGallerySelectionEnabled() {
        return gallerySelectionEnabled;
    }

    public void setGallerySelectionEnabled(boolean enabled) {
        gallerySelectionEnabled = enabled;
    }

    public boolean isResponseExpectationEnabled() {
        return responseExpectationEnabled;
    }

    public void setResponseExpectationEnabled(boolean enabled) {
        responseExpectationEnabled = enabled;
    }

    public boolean isUserEventsTrackingEnabled() {
        return userEventsTrackingEnabled;
    }

    public void setUserEventsTrackingEnabled(boolean enabled) {
        userEventsTrackingEnabled = enabled;
    }
}
