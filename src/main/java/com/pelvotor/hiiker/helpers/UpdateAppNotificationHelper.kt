/*
 * Posts a silent notification that opens profileV1Fragment of top_level_nav_graph through a
 * deep-link PendingIntent when tapped. notification() registers the channel first.
 * createNotificationChannel returns the same id it was given, so the builder is bound to the
 * channel just created. The notification is always built but only posted when POST_NOTIFICATIONS
 * is granted; otherwise nothing is shown and no error is raised.
 */
package com.pelvotor.hiiker.helpers

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.NotificationChannels
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class UpdateAppNotificationHelper {
    companion object {
        fun notification(context: Context) {
            val channels = NotificationChannels.IsUpdateAppChannel
            // The channel is registered on every call, and passing an id that already exists does
            // not add a second channel.
            val channelId =
                createNotificationChannel(channels.getId(),
                    channels.prettyName(context), context)
            val intent = NavDeepLinkBuilder(context)
                .setGraph(R.navigation.top_level_nav_graph)
                .setDestination(R.id.profileV1Fragment)
                .createPendingIntent()

            val notification = NotificationCompat.Builder(context, channelId)
                .setSilent(true)
                .setContentIntent(intent)
                .setContentTitle(context.getString(R.string.update_available_for_hiiker))
                .setSmallIcon(R.mipmap.ic_app_icon_round)
            val notificationManager =
                NotificationManagerCompat.from(context.applicationContext)
            if (ActivityCompat.checkSelfPermission(hApplication,
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // The fixed id 123 means a later call replaces the shown notification instead of
                // adding another.
                notificationManager.notify(123, notification.build())
            }
        }

        @RequiresApi(Build.VERSION_CODES.O)
        private fun createNotificationChannel(channelId: String, channelName: String, context: Context): String {
            // IMPORTANCE_HIGH takes effect only when the channel is first created, because the
            // system keeps an existing channel's importance.
            val chan = NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH)
            chan.lightColor = Color.BLUE
            // Public visibility shows the full notification content on the lock screen.
            chan.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val service = context.getSystemService(Context.NOTIFICATION_SERVICE) as
                    NotificationManager
            service.createNotificationChannel(chan)
            return channelId
        }
    }

}
