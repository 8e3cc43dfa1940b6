/*
 * Stand-in for MessageCenter of the Airship SDK (com.urbanairship.android:urbanairship-message-center,
 * not served here): the in-app inbox. No Airship server is reached, so no message arrives and the
 * inbox stays empty.
 */
package com.urbanairship.messagecenter;

public class MessageCenter {
    private static final MessageCenter instance = new MessageCenter();

    private final Inbox inbox = new Inbox();
    private OnShowMessageCenterListener onShowMessageCenterListener;

    /** Asked first when the Message Center is to be shown; true when the app shows it itself. */
    public interface OnShowMessageCenterListener {
        boolean onShowMessageCenter(String messageId);
    }

    public static MessageCenter shared() {
        return instance;
    }

    public Inbox getInbox() {
        return inbox;
    }

    public void setOnShowMessageCenterListener(OnShowMessageCenterListener listener) {
        // The listener is only stored; this stub never calls it, while Airship asks it before
        // showing the Message Center.
        onShowMessageCenterListener = listener;
    }
}
