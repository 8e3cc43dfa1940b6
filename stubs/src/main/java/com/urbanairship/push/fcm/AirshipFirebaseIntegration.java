/*
 * Stand-in for AirshipFirebaseIntegration of the Airship SDK (com.urbanairship.android:urbanairship-fcm,
 * not served here): hands Firebase Cloud Messaging tokens and Airship's pushes to the Airship stand-in.
 * A push is Airship's when its data has keys under com.urbanairship.
 */
package com.urbanairship.push.fcm;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.UAirship;

public class AirshipFirebaseIntegration {
    private AirshipFirebaseIntegration() {
    }

    public static void processNewToken(Context context, String token) {
        UAirship.shared().getPushManager().setPushToken(token);
    }

    public static boolean isAirshipPush(RemoteMessage message) {
        for (String key : message.getData().keySet()) {
            if (key.startsWith("com.urbanairship.")) return true;
        }
        return false;
    }

    /** No notification is shown for it: the push is written to the log. */
    public static void processMessageSync(Context context, RemoteMessage message) {
        Log.d("UAirship", "push received: " + message.getData());
    }
}
