/*
 * Stand-in for MethodNotAllowedException of the Freshchat SDK (com.github.freshdesk:freshchat-android,
 * not served here): a user call made before Freshchat.init.
 */
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
    public MethodNotAllowedException(String message) {
        super(message);
    }
}
