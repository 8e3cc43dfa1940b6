/*
 * Stand-in for Analytics of the Airship SDK (com.urbanairship.android:urbanairship-core, not served
 * here): nothing is sent; screens and events are written to the log.
 */
package com.urbanairship.analytics;

import android.util.Log;

public class Analytics {
    public void trackScreen(String screen) {
        Log.d("UAirship", "screen: " + screen);
    }

    void addEvent(CustomEvent event) {
        Log.d("UAirship", "event: " + event);
    }
}
