/*
 * Stand-in for DeepLinkListener of the Airship SDK (com.urbanairship.android:urbanairship-core, not
 * served here): would be given the deep links of Airship messages; none arrive on this device.
 */
package com.urbanairship.actions;

public interface DeepLinkListener {
    /** True when the link was handled. */
    boolean onDeepLink(String deepLink);
}
