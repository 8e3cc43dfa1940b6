package com.pelvotor.hiiker.common.service

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.router.Router
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Service for receiving push notifications.
 */
class HiikerFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Lazy, so serviceJob (declared below) is already initialized by the time the scope is first
     * built; an eager initializer here would read it as null.
     */
    private val serviceScope by lazy { CoroutineScope(Dispatchers.IO + serviceJob) }
    private val serviceJob = Job()

    /**
     * Cancelling the shared job stops any image download still running in serviceScope once the
     * service is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        serviceJob.cancel()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Pass a new FCM registration token.
        AirshipFirebaseIntegration.processNewToken(applicationContext, token)
    }

    /**
     * Order matters: Airship and Freshchat pushes are claimed first, so only messages neither SDK
     * recognizes get the app's own notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Checks if the message is for Airship and process it.
        if (AirshipFirebaseIntegration.isAirshipPush(remoteMessage)) {
            // Processes push notification (displays notification, launches listeners, etc).
            AirshipFirebaseIntegration.processMessageSync(applicationContext, remoteMessage)
        } else if (Freshchat.isFreshchatNotification(remoteMessage)) {
            // Passes the service itself as the context.
            Freshchat.handleFcmMessage(this, remoteMessage)
        } else {
            // Handle your remote message here.
            createNotificationChannel(application)

            // The channel is re-registered on every message; registering an existing ID again does
            // not create a second channel.
            createAndShowNotification(remoteMessage)

        }



    }

    private fun applyImageUrl(
        builder: NotificationCompat.Builder,
        imageUrl: Uri?
    ) {
        if (imageUrl == null) return

        // Throws MalformedURLException if the URI has no scheme or handler usable by java.net.URL.
        val url = URL(imageUrl.toString())

        // Runs on IO; the notification is posted before this finishes, so it is posted again
        // once the builder has been updated.
        serviceScope.launch {
            val bitmap = getBitmapFromUrl(url)
            withContext(Dispatchers.Main) {
                builder.setLargeIcon(bitmap)
                builder.setOnlyAlertOnce(true)
                if (ActivityCompat.checkSelfPermission(
                        this@HiikerFirebaseMessagingService,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    NotificationManagerCompat.from(applicationContext).notify(NOTIFICATION_ID, builder.build())
                }
            }
        }
    }

    /**
     * Returns null on any IOException, and decodeStream may also return null for undecodable data;
     * setLargeIcon accepts null.
     */
    private fun getBitmapFromUrl(url: URL): Bitmap? {
        return try {
            BitmapFactory.decodeStream(url.openStream())
        } catch (e: IOException) {
            null
        }
    }

    /**
     * If remoteMessage.notification is null, the notification is shown without a title or text.
     */
    private fun createAndShowNotification(
        remoteMessage: RemoteMessage
    ) {
        val router = Router
        val pendingIntent: PendingIntent = router.createPendingIntentFromNotification(remoteMessage, this@HiikerFirebaseMessagingService)
        val builder = NotificationCompat.Builder(this@HiikerFirebaseMessagingService, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setSmallIcon(R.mipmap.ic_app_icon_round)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val imageUrl = remoteMessage.notification?.imageUrl
        if (imageUrl != null) {
            applyImageUrl(builder, imageUrl)
        }

        val notificationManager = NotificationManagerCompat.from(applicationContext)

        // Without POST_NOTIFICATIONS granted, the message is dropped silently and nothing is
        // posted.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // TODO: Consider calling
            //    ActivityCompat#requestPermissions
            // here to request the missing permissions, and then overriding
            //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
            //                                          int[] grantResults)
            // to handle the case where the user grants the permission. See the documentation
            // for ActivityCompat#requestPermissions for more details.
            return
        }

        // A fixed ID means each new message replaces the previously shown one instead of stacking.
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }


    companion object {
        /**
         * Must match the ID passed to createNotificationChannel and to every builder, or
         * notifications go to an unregistered channel.
         */
        private const val NOTIFICATION_CHANNEL_ID = "10001" // Unique ID for your channel
        const val NOTIFICATION_ID = 123 // Can be any unique integer
        fun createNotificationChannel(application: Application) {
            val name = "Hiiker notification channel"
            val descriptionText = "A channel for receiving foreground notifications on Hiiker."
            val importance = NotificationManager.IMPORTANCE_HIGH // Or other importance levels
            val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system
            val notificationManager = application.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

}
