/*
 * Stand-in for FreshchatUser of the Freshchat SDK (com.github.freshdesk:freshchat-android, not served
 * here): the chat user of the device, given its ids by Freshchat.identifyUser.
 */
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String externalId;
    private String restoreId;
    private String firstName;
    private String email;

    public synchronized String getExternalId() {
        return externalId;
    }

    synchronized void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    synchronized void setRestoreId(String restoreId) {
        this.restoreId = restoreId;
    }

    public synchronized String getFirstName() {
        return firstName;
    }

    public synchronized void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public synchronized String getEmail() {
        return email;
    }

    public synchronized void setEmail(String email) {
        this.email = email;
    }
}
