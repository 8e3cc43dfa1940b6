/*
 * Stand-in for Inbox of the Airship SDK (com.urbanairship.android:urbanairship-message-center, not
 * served here): the messages of the Message Center, which come from the Airship server. It is not
 * reached, so the inbox stays empty.
 */
package com.urbanairship.messagecenter;

public class Inbox {
    /** No message arrives on this device, so none is unread. */
    public int getUnreadCount() {
        return 0;
    }
}
