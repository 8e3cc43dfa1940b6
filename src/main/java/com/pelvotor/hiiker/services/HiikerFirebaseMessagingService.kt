/*
 * Receives Firebase Cloud Messaging callbacks for the app. A message that Freshchat recognises as
 * its own goes straight to the Freshchat SDK. Any other message first has the app's notification
 * channel ensured and is then passed to handleRemoteMessage on a background coroutine. A refreshed
 * push token is saved through UserRepository only once FirebaseApp.getInstance has succeeded;
 * otherwise the failure is logged and the token is dropped.
 */
package com.pelvotor.hiiker.services

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import app.shared.core.data.UserRepository
import app.shared.core.util.ErrorLogger
import app.shared.core.util.handleRemoteMessage

import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelvotor.hiiker.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HiikerFirebaseMessagingService : FirebaseMessagingService() {

    override fun onDeletedMessages() {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.handleFcmMessage(this, remoteMessage)
        } else {
            // On API 26+ a notification posted to a channel that does not exist is not shown, so
            // the channel is ensured before the handler runs; repeating the call with the same id
            // does not add a second channel.
            ensureNotificationChannel(application)
            // Each non-Freshchat message gets its own coroutine on the Default dispatcher, so
            // handling happens off the main thread and this method returns without waiting for it.
            CoroutineScope(Dispatchers.Default).launch {
                handleRemoteMessage(remoteMessage, this@HiikerFirebaseMessagingService)
            }
        }
    }

    companion object {
        @JvmStatic
        fun ensureNotificationChannel(application: Application) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                        application.getString(R.string.default_notification_channel_id),
                        "Hiiker notification channel",
                        NotificationManager.IMPORTANCE_HIGH)

                notificationChannel.description = "A channel for receiving foreground notifications on Hiiker."
                val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    override fun onNewToken(token: String) {
        try {
            // Throws IllegalStateException when Firebase has not been initialised
            FirebaseApp.getInstance()
            val userRepository = UserRepository(application)
            userRepository.savePushToken(token)
        } catch (ex: IllegalStateException) {
            ErrorLogger.logError("Error saving push token. Error: ${ex.localizedMessage}")
        }
    }
}
