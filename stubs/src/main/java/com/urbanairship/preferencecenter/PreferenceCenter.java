/*
 * Stand-in for PreferenceCenter of the Airship SDK (com.urbanairship.android:urbanairship-preference-center,
 * not served here). A preference center's form is defined on the Airship server, which is not
 * reached, so there is none to open.
 */
package com.urbanairship.preferencecenter;

import android.util.Log;

public class PreferenceCenter {
    private static final PreferenceCenter instance = new PreferenceCenter();

    public static PreferenceCenter shared() {
        return instance;
    }

    public void open(String preferenceCenterId) {
        Log.w("UAirship", "Preference center " + preferenceCenterId + " is not available on this device");
    }
}
