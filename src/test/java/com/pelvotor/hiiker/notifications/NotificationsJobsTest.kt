package com.pelvotor.hiiker.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.destination
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.common.service.HiikerFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Job 78 (../shared/survey/jobs.md section P) with the app started signed in: pushes reach the
 * app's messaging service (the manifest's); an app push is shown, and tapping it opens its link's
 * screen through the Router; Airship and chat pushes go to their stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobsTest {
    @get:Rule
    val start = SignedInStartRule()

    private fun push(vararg data: Pair<String, String>, title: String? = null): RemoteMessage {
        val bundle = Bundle()
        data.forEach { (key, value) -> bundle.putString(key, value) }
        if (title != null) {
            bundle.putString("gcm.n.e", "1")
            bundle.putString("gcm.n.title", title)
            bundle.putString("gcm.n.body", "Tap to see")
        }
        return RemoteMessage(bundle)
    }

    @Test
    fun job78_anAppPushIsShownAndItsLinkOpensItsScreen() {
        shadowOf(start.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = start.launch()
        awaitAdvancing { main.destination()?.takeIf { it == R.id.homeParentV2 } }

        val service = Robolectric.buildService(HiikerFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("url" to "https://trailapp.example/profile", title = "Your stats are in"))
        val notifications = shadowOf(start.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val shown = notifications.allNotifications.single()
        assertEquals("Your stats are in", shown.extras.getString("android.title"))

        // tapped: the notification's intent reaches the running MainActivity
        start.newIntent(shadowOf(shown.contentIntent).savedIntent)
        awaitAdvancing { main.destination()?.takeIf { it == R.id.profileV1Fragment } }
    }

    @Test
    fun job78_airshipAndChatPushesGoToTheirServices() {
        shadowOf(start.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        start.launch()
        val service = Robolectric.buildService(HiikerFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("com.urbanairship.push.ALERT" to "Trail of the week"))
        service.onMessageReceived(push("source" to "freshchat", "body" to "We replied"))

        assertTrue(ShadowLog.getLogsForTag("UAirship").any { it.msg.contains("Trail of the week") })
        assertTrue(ShadowLog.getLogsForTag("Freshchat").any { it.msg.contains("We replied") })
        val notifications = shadowOf(start.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
