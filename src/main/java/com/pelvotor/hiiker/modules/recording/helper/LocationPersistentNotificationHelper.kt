/*
 * Builds the ongoing, silent notifications shown while a hike is being recorded or while a
 * live-locator session runs. Each public builder first registers its channel through
 * createNotificationChannel and then builds the notification on the id that call returns. The
 * loading notification does nothing when tapped. The recording notification opens the record
 * screen through a navigation deep link that carries the recording's arguments. The live-locator
 * notification opens MainActivity with a view intent that points at the session's web address.
 * Every function lives in the companion object and keeps no state between calls.
 */
package com.pelvotor.hiiker.modules.recording.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.NotificationChannels
import com.pelvotor.hiiker.extensions.getApplication
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity

class LocationPersistentNotificationHelper {
    companion object {
        /**
         * Uses the recording channel but sets no content intent or large icon, so tapping it opens
         * nothing.
         */
        fun getLoadingNotification(
            context: Context,
        ): Notification {
            val channel =
                createNotificationChannel(
                    NotificationChannels.IsRecordingHikeChannel.getId(),
                    NotificationChannels.IsRecordingHikeChannel.prettyName(context = context),
                    context
                )

            return NotificationCompat.Builder(context, channel)
                .setOngoing(true)
                .setSilent(true)
                .setContentTitle(
                    context.getString(R.string.you_are_currently_recording_a_hike)
                )
                .setSmallIcon(R.mipmap.ic_app_icon_round)
                .build()
        }

        fun notification(
            hikeRecordingId: Long,
            context: Context,
            type: String?,
            referenceId: String? = null,
            slug: String?,
        ): Notification {
            val channel =
                createNotificationChannel(
                    NotificationChannels.IsRecordingHikeChannel.getId(),
                    NotificationChannels.IsRecordingHikeChannel.prettyName(context = context),
                    context
                )

            // These values become the arguments of recordFragment when the deep link opens it.
            // Null type, referenceId or slug values are stored in the bundle as null.
            val args =
                bundleOf(
                    "id" to hikeRecordingId,
                    "type" to type,
                    "referenceId" to referenceId,
                    "slug" to slug
                )
            // The pending intent opens top_level_nav_graph at recordFragment rather than at the
            // graph's start destination.
            val pendingIntent =
                NavDeepLinkBuilder(context)
                    .setGraph(R.navigation.top_level_nav_graph)
                    .setDestination(R.id.recordFragment)
                    .setArguments(args)
                    .createPendingIntent()

            // Decodes the same mipmap used as the small icon, so it can be shown as the expanded
            // large icon.
            val expandableIcon =
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.ic_app_icon_round
                )

            return NotificationCompat.Builder(context, channel)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .setSilent(true)
                .setContentTitle(
                    context.getString(R.string.you_are_currently_recording_a_hike)
                )
                .setLargeIcon(expandableIcon)
                .setSmallIcon(R.mipmap.ic_app_icon_round)
                .build()
        }

        fun liveLocatorNotification(
            context: Context,
            obfuscatedId: String,
            type: String,
        ): Notification {
            val channelId =
                createNotificationChannel(
                    NotificationChannels.IsLiveLocatorChannel.getId(),
                    NotificationChannels.IsLiveLocatorChannel.prettyName(context = context),
                    context
                )

            val launchIntent =
                Intent(context, MainActivity::class.java).apply {
                    putExtra("slug", obfuscatedId)
                    putExtra("from", type)
                    // NEW_TASK together with CLEAR_TASK removes any existing task, so MainActivity
                    // starts fresh as its root.
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    // The URI is the current environment's base URL followed by /live-locator/ and
                    // the id.
                    data =
                        Uri.parse("${Environments.getBaseUrl(getApplication(context))}/live-locator/$obfuscatedId")
                    action = Intent.ACTION_VIEW
                }

            // The millisecond clock is narrowed to Int by keeping its low 32 bits, so the result
            // can be negative. It differs between calls, so each call gets its own PendingIntent
            // instead of matching an earlier one with the same request code.
            val uniqueRequestCode = System.currentTimeMillis().toInt()

            val launchPendingIntent =
                PendingIntent.getActivity(
                    context,
                    uniqueRequestCode,
                    launchIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )

            return NotificationCompat.Builder(context, channelId).apply {
                setOngoing(true)
                setContentIntent(launchPendingIntent)
                setSilent(true)
                setContentTitle(context.getString(R.string.you_currently_have_a_live_locator_session_ongoing))
                setSmallIcon(R.mipmap.ic_app_icon_round)
            }.build()
        }

        /**
         * Registers the channel and returns its id unchanged, so the builders can use the result
         * directly. Creating a channel whose id already exists does not add a duplicate, so each
         * builder calls this on every build. Importance is high, the light is blue and lock-screen
         * visibility is public.
         */
        private fun createNotificationChannel(
            channelId: String,
            channelName: String,
            context: Context,
        ): String {
            val chan =
                NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
            chan.lightColor = Color.BLUE
            chan.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            val service =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            service.createNotificationChannel(chan)
            return channelId
        }
    }
}
