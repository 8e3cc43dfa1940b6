/*
 * Stand-in for PushManager of the Airship SDK (com.urbanairship.android:urbanairship-core, not served
 * here): whether the user wants notifications, and the push token, kept in the app's preferences from
 * takeOff on.
 */
package com.urbanairship.push;

import android.content.SharedPreferences;

public class PushManager {
    private static final String KEY_ENABLED = "user_notifications_enabled";
    private static final String KEY_TOKEN = "push_token";
    private SharedPreferences prefs;
    private boolean userNotificationsEnabled;
    private String pushToken;

    /** Called by UAirship.takeOff; what was set before it is kept too. */
    public synchronized void attach(SharedPreferences prefs) {
        this.prefs = prefs;
        userNotificationsEnabled |= prefs.getBoolean(KEY_ENABLED, false);
        if (pushToken == null) pushToken = prefs.getString(KEY_TOKEN, null);
        save();
    }

    public synchronized boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public synchronized void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
        save();
    }

    /** Called by AirshipFirebaseIntegration with each new token. */
    public synchronized void setPushToken(String token) {
        pushToken = token;
        save();
    }

    private void save() {
        if (prefs != null) prefs.edit().putBoolean(KEY_ENABLED, userNotificationsEnabled).putString(KEY_TOKEN, pushToken).apply();
    }
}
