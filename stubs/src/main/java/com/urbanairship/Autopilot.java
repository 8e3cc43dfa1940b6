/*
 * Stand-in for Autopilot of the Airship SDK (com.urbanairship.android:urbanairship-core, not served
 * here): the app's start-up hook. An Autopilot named in the manifest (meta-data
 * com.urbanairship.autopilot) is told by UAirship.takeOff when Airship is ready.
 */
package com.urbanairship;

import android.content.Context;

public abstract class Autopilot {
    /**
     * This stub's takeOff never calls this; in the SDK it gives the options for automatic
     * take-off.
     */
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    public void onAirshipReady(UAirship airship) {
    }
}
