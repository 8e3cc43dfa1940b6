/*
 * Stand-in for Contact of the Airship SDK (com.urbanairship.android:urbanairship-core, not served
 * here): the user the device belongs to (named user id and email addresses), kept in the app's
 * preferences from takeOff on. No Airship server is reached.
 */
package com.urbanairship.contacts;

import android.content.SharedPreferences;

import com.urbanairship.channel.AttributeEditor;

import java.util.HashSet;
import java.util.Set;

public class Contact {
    private static final String KEY_NAMED_USER = "contact_named_user_id";
    private static final String KEY_EMAILS = "contact_emails";
    private SharedPreferences prefs;
    private String namedUserId;
    private final Set<String> emails = new HashSet<>();

    /** Called by UAirship.takeOff; what was set before it is kept too. */
    public synchronized void attach(SharedPreferences prefs) {
        this.prefs = prefs;
        if (namedUserId == null) namedUserId = prefs.getString(KEY_NAMED_USER, null);
        emails.addAll(prefs.getStringSet(KEY_EMAILS, new HashSet<>()));
        save();
    }

    public synchronized void identify(String namedUserId) {
        this.namedUserId = namedUserId;
        save();
    }

    /**
     * The options are ignored in this stub; Airship registers the address with them.
     */
    public synchronized void registerEmail(String address, EmailRegistrationOptions options) {
        emails.add(address);
        save();
    }

    public AttributeEditor editAttributes() {
        return new AttributeEditor();
    }

    private void save() {
        if (prefs != null) {
            prefs.edit().putString(KEY_NAMED_USER, namedUserId).putStringSet(KEY_EMAILS, new HashSet<>(emails)).apply();
        }
    }
}
