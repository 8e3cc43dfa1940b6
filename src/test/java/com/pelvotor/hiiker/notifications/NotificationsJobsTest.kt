package com.pelvotor.hiiker.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.click
import com.pelvotor.hiiker.SignedInStartRule.Companion.destination
import com.pelvotor.hiiker.SignedInStartRule.Companion.toastTexts
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.common.enums.NotificationChannels
import com.pelvotor.hiiker.common.service.HiikerFirebaseMessagingService
import com.pelvotor.hiiker.helpers.WeakGPSAlertHelper
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.recordingParent.service.RecordingService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock

/**
 * Jobs 78 and 79 (../shared/survey/jobs.md section P) with the app started signed in. 78: pushes reach the
 * app's messaging service (the manifest's); an app push is shown, and tapping it opens its link's
 * screen through the Router; Airship and chat pushes go to their stand-ins. 79: the local
 * notifications a job reaches from the start for an unpaid user (the update notice is job 6's test).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobsTest {
    @get:Rule
    val start = SignedInStartRule()

    private fun push(vararg data: Pair<String, String>, title: String? = null): RemoteMessage {
        val bundle = Bundle()
        data.forEach { (key, value) -> bundle.putString(key, value) }
        if (title != null) {
            // With a title the message also carries a notification part; without one it carries
            // data only.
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

        // The service is built and called directly, so the message goes straight into
        // onMessageReceived.
        val service = Robolectric.buildService(HiikerFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(push("url" to "https://trailapp.example/profile", title = "Your stats are in"))
        val notifications = shadowOf(start.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // single() fails if the push posted no notification or more than one.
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

        // These pushes are checked through their log tags.
        assertTrue(ShadowLog.getLogsForTag("UAirship").any { it.msg.contains("Trail of the week") })
        assertTrue(ShadowLog.getLogsForTag("Freshchat").any { it.msg.contains("We replied") })
        val notifications = shadowOf(start.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Neither push may post a notification itself.
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** A fix from the device's GPS after the recording interval (10 s), as accurate as given. */
    private fun fix(latitude: Double, accuracy: Float) {
        // Moving the clock 10 s makes each fix fall in a new recording interval.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            longitude = -6.33
            altitude = 150.0
            this.accuracy = accuracy
            // Both wall time and elapsed realtime come from the advanced clock, so the fix reads
            // as current.
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(start.app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        idleAdvancing(50)
    }

    // job 79 from the record tab: a recording in progress shows its ongoing notification on the
    // app's channel, and tapping it opens the record screen; weak fixes bring the low-GPS alert
    @Test
    fun job79_theRecordingInProgressNotificationAndTheWeakGpsAlert() {
        shadowOf(start.app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_LOCATION
        )
        // These counters are kept on WeakGPSAlertHelper itself and outlast a test, so they start
        // from zero here.
        WeakGPSAlertHelper.weakLocationAlertCount = 0
        WeakGPSAlertHelper.shownCount = 0
        val main = start.launch()
        awaitAdvancing { main.destination()?.takeIf { it == R.id.homeParentV2 } }
        main.click(R.id.recordFragment)
        val startButton = awaitAdvancing { main.findViewById<View>(R.id.textViewStartRecording)?.takeIf { it.isShown } }
        idleAdvancing(1100)
        startButton.performClick()
        // The start is only recorded, not run, so the test builds the service itself from that
        // intent.
        val started = awaitAdvancing { shadowOf(start.app).nextStartedService }
        assertEquals(RecordingService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(RecordingService::class.java, started).create().startCommand(0, 1)

        val manager = start.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val ongoing = awaitAdvancing { shadowOf(manager).allNotifications.singleOrNull() }
        assertEquals("You are currently recording a hike.", ongoing.extras.getString("android.title"))
        assertEquals(NotificationChannels.IsRecordingHikeChannel.getId(), ongoing.channelId)
        assertEquals(start.app.getString(R.string.active_hike_track_in_progress), manager.getNotificationChannel(ongoing.channelId).name)

        // six fixes far less accurate than the recording setting asks for
        repeat(6) { fix(53.01 + it * 0.001, 500f) }
        val low = start.app.getString(R.string.gps_signal_low)
        awaitAdvancing { toastTexts().firstOrNull { it == low } }

        // away on the home tab, the notification is tapped
        main.click(R.id.homeParentV2)
        awaitAdvancing { main.destination()?.takeIf { it == R.id.homeParentV2 } }
        // (the notification's task replaces the running one)
        val first = start.controller
        // The notification's intent starts a fresh activity; the old one is then taken down, as a
        // replaced task would be.
        val reopened = start.launch(shadowOf(ongoing.contentIntent).savedIntent)
        first.pause().stop().destroy()
        awaitAdvancing { reopened.destination()?.takeIf { it == R.id.recordFragment } }
        // Stops the service's recording so it does not outlive the test.
        service.destroy()
    }
}
