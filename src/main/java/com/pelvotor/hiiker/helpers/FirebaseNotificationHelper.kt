/*
 * Turns a push message's "url" data value into a PendingIntent that deep-links into the top-level
 * navigation graph, or returns the caller's intent when no rule matches.
 * createPendingIntentFromRemoteMessage chooses a private builder from the URL, and each builder
 * gets its destination arguments from getBundles and hands them to NavDeepLinkBuilder. Trail URLs
 * are split on "/" first, so getBundles can read the slug and whether the review screen should
 * open.
 */
package com.pelvotor.hiiker.helpers

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle

import androidx.navigation.NavDeepLinkBuilder

import com.google.firebase.messaging.RemoteMessage
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.enums.NotificationTypes

class FirebaseNotificationHelper {
    companion object {
        fun createPendingIntentFromRemoteMessage(
            pendingIntent: PendingIntent,
            remoteMessage: com.google.firebase.messaging.RemoteMessage,
            context: Context
        ): PendingIntent {
            // Kept when the message has no url or the url matches none of the branches below.
            var finalPendingIntent = pendingIntent
            val url = remoteMessage.data["url"]

            if (url != null) {
                when {
                    // This is a substring test, so trail URLs with any number of extra segments,
                    // including a trailing reviews segment, take this branch; the other branches
                    // need exact matches.
                    url.contains("https://trailapp.example/trails/") -> finalPendingIntent =
                        createIntentForTrail(url, context)

                    url == "https://trailapp.example/purchases" -> finalPendingIntent =
                        createIntentForPurchase(context)

                    url == "https://trailapp.example/claim-free-week" -> finalPendingIntent =
                        createIntentForFreeTrial(context)

                    url == "https://trailapp.example/community-activities" -> finalPendingIntent =
                        createIntentForCommunityFeed(context)

                    // Both community URL spellings open the same feed.
                    url == "https://trailapp.example/community/activities" -> finalPendingIntent =
                        createIntentForCommunityFeed(context)
                }
            }

            return finalPendingIntent
        }

        /**
         * Same destination as the free-trial intent; the two differ only in the boolean argument
         * getBundles sets.
         */
        private fun createIntentForCommunityFeed(context: Context): PendingIntent {
            val communityFeedArgs = getBundles(null, NotificationTypes.CommunityFeed)

            // Create the deep link
            return NavDeepLinkBuilder(context)
                .setGraph(R.navigation.top_level_nav_graph)
                .setDestination(R.id.homeParentV2)
                .setArguments(communityFeedArgs)
                .createPendingIntent()
        }

        private fun createIntentForFreeTrial(context: Context): PendingIntent {
            val bundle = getBundles(null, NotificationTypes.FreeTrial)

            // Create the deep link
            return NavDeepLinkBuilder(context)
                .setGraph(R.navigation.top_level_nav_graph)
                .setDestination(R.id.homeParentV2)
                .setArguments(bundle)
                .createPendingIntent()
        }

        /**
         * Only the Trail case reads splits, and there it must be non-null because of the !! on its
         * size; the other types ignore it and callers pass null.
         */
        fun getBundles(splits: List<String>?, notificationTypes: NotificationTypes): Bundle {
            // Set the arguments to pass to the destination
            return when (notificationTypes) {
                NotificationTypes.Trail -> {
                    Bundle().apply {
                        putString(
                            "slug", if (splits?.size!! >= 4) {
                                if (splits.last() == "reviews") splits[splits.size - 2] else splits.last()
                            } else {
                                splits[3]
                            }
                        )
                        // The review screen opens when the last part is reviews, however many
                        // segments the trail's path has (trails/<country>/<region>/<slug>).
                        putBoolean(
                            "openReview",
                            splits.last() == "reviews"
                        )
                    }
                }
                NotificationTypes.Purchase -> {
                    Bundle().apply {
                        putBoolean("purchaseNotification", true)
                    }
                }
                NotificationTypes.FreeTrial -> {
                    Bundle().apply {
                        putBoolean("showTrial", true)
                    }
                }
                NotificationTypes.CommunityFeed -> {
                    Bundle().apply {
                        putBoolean("showCommunityFeed", true)
                    }
                }
            }
        }

        /**
         * Unlike the other builders, this deep link targets the splash fragment, carrying
         * purchaseNotification = true.
         */
        private fun createIntentForPurchase(context: Context): PendingIntent {
            val bundle = getBundles(null, NotificationTypes.Purchase)

            // Create the deep link
            return NavDeepLinkBuilder(context)
                .setGraph(R.navigation.top_level_nav_graph)
                .setDestination(R.id.splashFragment)
                .setArguments(bundle)
                .createPendingIntent()
        }

        private fun createIntentForTrail(url: String, context: Context): PendingIntent {
            // Splitting the full URL keeps the scheme and host as parts ("https:", an empty
            // string, then the host), so "trails" sits at index 3.
            val splits = url.split("/")

            // Set the arguments to pass to the destination
            val bundle = getBundles(splits, NotificationTypes.Trail)

            // Create the deep link
            return NavDeepLinkBuilder(context)
                .setGraph(R.navigation.top_level_nav_graph)
                .setDestination(R.id.curatedTrailOverviewFragment)
                .setArguments(bundle)
                .createPendingIntent()
        }
    }
}
