/*
 * Builds the ongoing, silent notifications shown while a hike is being recorded and while a live
 * locator session runs. Each builder first registers a high-importance channel through
 * createNotificationChannel and uses the channel id it returns. It then builds a deep-link
 * PendingIntent into top_level_nav_graph, so tapping the notification opens the matching screen
 * with its arguments already in the bundle.
 */
package com.pelvotor.hiiker.modules.recordingParent.helpers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.NotificationChannels

class LocationPersistentNotificationHelper {

    companion object {

        fun notification(
            hikeRecordingId: Long,
            context: Context,
            type: String?,
            referenceId: String? = null,
            slug: String?): Notification {

            // The channel is registered again on every call; Android treats re-creating an
            // existing channel id as an update of its name rather than a new channel.
            val channelId =
                createNotificationChannel(
                    NotificationChannels.IsRecordingHikeChannel.getId(),
                    NotificationChannels.IsRecordingHikeChannel.prettyName(context),
                    context)
            // Null type, referenceId or slug values are still put into the argument bundle, as
            // null entries under their keys.
            val pendingIntent: PendingIntent = NavDeepLinkBuilder(context)
                .setGraph(R.navigation.top_level_nav_graph)
                .setDestination(R.id.recordFragment)
                .setArguments(bundleOf("id" to hikeRecordingId, "type" to type, "referenceId" to referenceId, "slug" to slug))
                .createPendingIntent()
            // Only the recording notification gets this decoded bitmap as a large icon; the live
            // locator one has just the small icon.
            val icon = BitmapFactory.decodeResource(context.resources,
                R.mipmap.ic_app_icon_round
            )
            val notificationBuilder = NotificationCompat.Builder(context, channelId )
            // setOngoing stops the user from swiping it away, and setSilent keeps it quiet even
            // though the channel is IMPORTANCE_HIGH.
            val notification = notificationBuilder.setOngoing(true)
                .setContentIntent(pendingIntent)
                .setSilent(true)
                .setContentTitle("You are currently recording a hike.")
                .setLargeIcon(icon)
                .setSmallIcon(R.mipmap.ic_app_icon_round)
            return notification.build()
        }

        fun liveLocatorNotification(context: Context, obfuscatedId: String, type: String): Notification {
            val channelId =
                createNotificationChannel(
                    NotificationChannels.IsLiveLocatorChannel.getId(),
                    NotificationChannels.IsLiveLocatorChannel.prettyName(context),
                    context)
            val pendingIntent: PendingIntent = NavDeepLinkBuilder(context)
                .setGraph(R.navigation.top_level_nav_graph)
                .setDestination(R.id.sharedLiveLocatorFragment)
                .setArguments(bundleOf("slug" to obfuscatedId, "from" to type))
                .createPendingIntent()
            return NotificationCompat.Builder(context, channelId)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .setSilent(true)
                .setContentTitle("You currently have a live locator session ongoing.")
                .setSmallIcon(R.mipmap.ic_app_icon_round)
                .build()
        }

        /**
         * Returns the id it was given unchanged, so callers can pass the result straight to
         * NotificationCompat.Builder.
         */
        private fun createNotificationChannel(channelId: String, channelName: String, context: Context): String{
            val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            chan.lightColor = Color.BLUE
            chan.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val service = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            service.createNotificationChannel(chan)
            return channelId
        }

    }

}
