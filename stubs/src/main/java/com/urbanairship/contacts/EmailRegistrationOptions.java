/*
 * Stand-in for EmailRegistrationOptions of the Airship SDK (com.urbanairship.android:urbanairship-core,
 * not served here): how an email address is registered for the contact (double opt-in or not).
 */
package com.urbanairship.contacts;

import java.util.Date;
import java.util.Map;

public class EmailRegistrationOptions {
    private final Date transactionalOptedIn;
    private final Map<String, ?> properties;
    private final boolean doubleOptIn;

    private EmailRegistrationOptions(Date transactionalOptedIn, Map<String, ?> properties, boolean doubleOptIn) {
        this.transactionalOptedIn = transactionalOptedIn;
        this.properties = properties;
        this.doubleOptIn = doubleOptIn;
    }

    public static EmailRegistrationOptions options(Date transactionalOptedIn, Map<String, ?> properties, boolean doubleOptIn) {
        return new EmailRegistrationOptions(transactionalOptedIn, properties, doubleOptIn);
    }
}
