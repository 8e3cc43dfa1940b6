/*
 * Stand-in for Freshchat of the Freshchat SDK (com.github.freshdesk:freshchat-android), which no
 * registry here serves. No support chat service is reached: a plain stand-in that takes the calls and
 * keeps what the code reads back (the configuration, the push token, the user and its properties).
 * A push is Freshchat's when its data says so under "source".
 */
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class Freshchat {
    private static final String TAG = "Freshchat";
    private static Freshchat instance;
    private static FreshchatImageLoader imageLoader;

    private final FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();
    private FreshchatConfig config;
    private String pushRegistrationToken;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    public static void setImageLoader(FreshchatImageLoader loader) {
        imageLoader = loader;
    }

    public synchronized void init(FreshchatConfig config) {
        this.config = config;
    }

    public synchronized void setPushRegistrationToken(String token) {
        pushRegistrationToken = token;
    }

    public synchronized void setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
        requireInit();
        userProperties.putAll(properties);
    }

    public FreshchatUser getUser() {
        return user;
    }

    /** Gives the user its external id and restore id. */
    public synchronized void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
        requireInit();
        user.setExternalId(externalId);
        user.setRestoreId(restoreId);
    }

    private void requireInit() throws MethodNotAllowedException {
        if (config == null) throw new MethodNotAllowedException("Freshchat.init has not been called");
    }

    public static boolean isFreshchatNotification(RemoteMessage message) {
        return "freshchat".equalsIgnoreCase(message.getData().get("source"));
    }

    /** No conversation is kept on this device: the push is written to the log. */
    public static void handleFcmMessage(Context context, RemoteMessage message) {
        // Only logs; the SDK would post a chat notification for the message.
        Log.d(TAG, "push received: " + message.getData());
    }

    /** There is no chat on this device to show. */
    public static void showConversations(Context context, ConversationOptions options) {
        // Only logs; the SDK opens the conversation list filtered by the options' tags.
        Log.w(TAG, "Support chat is not available on this device");
    }
}
