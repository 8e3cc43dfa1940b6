/*
 * Stand-in for FreshchatImageLoader of the Freshchat SDK (com.github.freshdesk:freshchat-android, not
 * served here): the app's loader of chat images, given to Freshchat.setImageLoader. No chat is shown
 * on this device, so it is never asked for an image.
 */
package com.freshchat.consumer.sdk;

/**
 * Declares no methods, unlike the SDK's interface.
 */
public interface FreshchatImageLoader {
}
