/*
 * Stand-in for UAirship of the Airship SDK (com.urbanairship.android:urbanairship-core), which no
 * registry here serves. No push or messaging service is reached: a plain stand-in that takes the
 * calls and keeps, in the app's private preferences, what the code reads back (the channel id, the
 * contact, whether notifications are on). takeOff makes the channel; an Autopilot named in the
 * manifest (meta-data com.urbanairship.autopilot) is told when it is ready.
 */
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.urbanairship.actions.DeepLinkListener;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.contacts.Contact;
import com.urbanairship.push.PushManager;

import java.util.Locale;

public class UAirship {
    static final String TAG = "UAirship";
    private static final UAirship instance = new UAirship();

    private final AirshipChannel channel = new AirshipChannel();
    private final Contact contact = new Contact();
    private final PushManager pushManager = new PushManager();
    private final Analytics analytics = new Analytics();
    private AirshipConfigOptions configOptions;
    private DeepLinkListener deepLinkListener;
    private Locale localeOverride;

    private UAirship() {
    }

    /** Taking off a second time keeps the first configuration, as the SDK does. */
    public static void takeOff(Application application, AirshipConfigOptions options) {
        synchronized (instance) {
            if (instance.configOptions != null) {
                Log.w(TAG, "takeOff: Airship has already taken off");
                return;
            }
            instance.configOptions = options;
            SharedPreferences prefs = application.getSharedPreferences("com.urbanairship.preferences", Context.MODE_PRIVATE);
            instance.channel.attach(prefs);
            instance.contact.attach(prefs);
            instance.pushManager.attach(prefs);
        }
        Autopilot autopilot = manifestAutopilot(application);
        if (autopilot != null) autopilot.onAirshipReady(instance);
    }

    /**
     * This stub returns the instance even before takeOff, unlike the SDK, which throws
     * IllegalStateException then.
     */
    public static UAirship shared() {
        return instance;
    }

    private static Autopilot manifestAutopilot(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString("com.urbanairship.autopilot");
            return name == null ? null : (Autopilot) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            Log.e(TAG, "The autopilot named in the manifest cannot be made", e);
            return null;
        }
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public Contact getContact() {
        return contact;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public DeepLinkListener getDeepLinkListener() {
        return deepLinkListener;
    }

    public void setDeepLinkListener(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public void setLocaleOverride(Locale locale) {
        localeOverride = locale;
    }
}
