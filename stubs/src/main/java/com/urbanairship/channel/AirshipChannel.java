/*
 * Stand-in for AirshipChannel of the Airship SDK (com.urbanairship.android:urbanairship-core, not
 * served here): the device's channel, made at takeOff with a random id that is kept in the app's
 * preferences; null before takeOff.
 */
package com.urbanairship.channel;

import android.content.SharedPreferences;

import java.util.UUID;

public class AirshipChannel {
    private static final String KEY_ID = "channel_id";
    private String id;

    /** Called by UAirship.takeOff. */
    public synchronized void attach(SharedPreferences prefs) {
        id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
    }

    public synchronized String getId() {
        return id;
    }
}
