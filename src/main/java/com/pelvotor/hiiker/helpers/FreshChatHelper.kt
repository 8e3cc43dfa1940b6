package com.pelvotor.hiiker.helpers

import android.app.Application
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatImageLoader

/**
 * The support chat (Freshchat): its loader of chat images, and the way in to the conversations.
 */
class FreshChatHelper(private val application: Application) : FreshchatImageLoader {
    companion object {
        /**
         * Takes the Application rather than an activity, and opens the conversations with default
         * ConversationOptions.
         */
        fun openFreshChat(application: Application) {
            Freshchat.showConversations(application, ConversationOptions())
        }
    }
}
