/*
 * Posts a high-priority system notification telling the user they have gone off their route.
 * notifyUser first calls createNotificationChannel, which registers the channel with sound,
 * vibration and public lock-screen visibility and returns its id. The builder then targets that
 * id. Without the POST_NOTIFICATIONS permission, posting is skipped silently: the channel still
 * exists but nothing appears.
 */
package com.pelvotor.hiiker.modules.goneOffRouteNotifications.helper

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.NotificationChannels

/**
 * Needs only the Application context, so it holds no view or activity and can be called from a
 * background coroutine.
 */
class GoneOffRouteNotificationHandler(private val application: Application) : NotificationHandler {
    override fun notifyUser() {
        // A fixed id means each new alert replaces the previous one instead of stacking.
        val notificationId = 123

        // Runs on every call. The system keeps one channel per id, so repeat calls update that
        // channel rather than adding another.
        val channelId = this.createNotificationChannel()

        val notificationUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // setAutoCancel(false) leaves the notification in place after it is tapped.
        val mBuilder = NotificationCompat.Builder(application, channelId)
            .setSilent(false)
            .setAutoCancel(false)
            .setSound(notificationUri)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentTitle(application.getString(R.string.you_have_gone_off_route_error))
            .setContentText(application.getString(R.string.check_the_map_to_get_back_on_track))
            .setSmallIcon(R.mipmap.ic_app_icon_round)

        val notificationManager = NotificationManagerCompat.from(application)

        // The check comes after the builder is set up, so without permission that work is
        // discarded and the method returns without error.
        if (ActivityCompat.checkSelfPermission(
                application,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        notificationManager.notify(notificationId, mBuilder.build())

    }

    override fun createNotificationChannel(): String {
        val channel = NotificationChannels.GoneOffRouteChannel

        val notificationChannel = NotificationChannel(
            channel.id,
            channel.prettyName(application),
            NotificationManager.IMPORTANCE_HIGH
        )

        notificationChannel.lightColor = Color.BLUE

        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        // Vibration pattern: no delay, vibrate for 500 ms, then pause for 1000 ms.
        notificationChannel.vibrationPattern = longArrayOf(0, 500, 1000)
        notificationChannel.enableVibration(true)


        val notificationUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val audioAttributes = AudioAttributes.Builder().run {
            setUsage(AudioAttributes.USAGE_NOTIFICATION)
            build()
        }

        // On systems with channels, the channel's sound decides what plays, not the builder's
        // setSound.
        notificationChannel.setSound(notificationUri, audioAttributes)

        val notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)

        // notifyUser passes this id to the builder, so it must match the channel just registered.
        return channel.id
    }
}
