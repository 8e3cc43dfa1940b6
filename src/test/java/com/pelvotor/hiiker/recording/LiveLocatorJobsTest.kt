package com.pelvotor.hiiker.recording

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.database.FirebaseDatabase
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.LiveLocatorSessionByObfuscatedIdQuery
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitValue
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.liveLocator.enums.LiveLocatorFinishingTime
import com.pelvotor.hiiker.modules.liveLocator.helpers.LiveLocatorLinkHelper
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorDataManager
import com.pelvotor.hiiker.modules.liveLocator.service.LiveLocatorService
import com.pelvotor.hiiker.modules.liveLocator.viewModels.LiveLocatorsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 69 past the purchase page (share my live location, through the live locator's data manager
 * and service; LiveLocatorStartJobsTest runs it from the start, where an unpaid user stops at the
 * purchase page), and the live locators' view model following a shared session on a map, on the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveLocatorJobsTest {
    @get:Rule
    val backend = SignedInStartRule { homeSeed(it) }

    /**
     * Every test here shares this one instance; the session it creates is published on
     * LiveLocatorDataManager's own values, not on this object.
     */
    private val manager = LiveLocatorDataManager.getInstance()

    @After
    fun tearDown() {
        // These values outlive a test, so without the reset the next test would start with a
        // session that looks active.
        LiveLocatorDataManager.sessionId = null
        LiveLocatorDataManager.liveLocatorSession.value = null
    }

    private fun run(block: suspend () -> Unit) {
        var done = false
        // Done turns true only after block returns; if block throws, done stays false.
        CoroutineScope(Dispatchers.IO).launch { block(); done = true }
        awaitValue { done.takeIf { it } }
    }

    private fun sessionOnServer(obfuscatedId: String): LiveLocatorSessionByObfuscatedIdQuery.LiveLocatorSessionByObfuscatedId {
        val answer = CoroutineScope(Dispatchers.IO).async {
            Apollo.apolloClient(backend.app).query(LiveLocatorSessionByObfuscatedIdQuery(obfuscatedId))
                .fetchPolicy(FetchPolicy.NetworkOnly).execute().data?.liveLocatorSessionByObfuscatedId
        }
        // Checking isCompleted before getCompleted lets the test thread poll the deferred without
        // blocking on it; a completed answer with no session gives null.
        return awaitValue { if (answer.isCompleted) answer.getCompleted() else null }
    }

    @Test
    fun job69_shareExtendAndEndMyLiveLocation() {
        // Granted before the session is created, since the service started below listens for
        // location fixes.
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        run { manager.createLiveLocatorSession(LiveLocatorFinishingTime.OneHour, null) }
        val session = awaitValue { LiveLocatorDataManager.liveLocatorSession.value }
        // OneHour gives 60 minutes; FourHours gives 240 below.
        assertEquals(60, session.durationMinutes)
        assertTrue(manager.hasActiveSession())
        assertEquals(false, LiveLocatorDataManager.sessionEnded.value)
        assertEquals("${Environments.getBaseUrl(backend.app)}/live-locator/${session.obfuscatedId}", LiveLocatorLinkHelper.createLiveLocatorLink(session.obfuscatedId))

        // The session's service sends each fix as a point of the session.
        val started = shadowOf(backend.app).nextStartedService
        // Creating the session only asks for the service to start; the test reads that request and
        // runs the service itself.
        assertEquals(LiveLocatorService::class.java.name, started.component!!.className)
        // Flags 0 and start id 1, as for a first start.
        Robolectric.buildService(LiveLocatorService::class.java, started).create().startCommand(0, 1)
        val locationManager = backend.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 53.01; longitude = -6.33; altitude = 150.0; time = System.currentTimeMillis()
        })
        // Location callbacks are queued on the main looper and run only once it is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // Keeps querying until the server reports a current position for the session, which shows
        // the fix was sent.
        awaitValue { sessionOnServer(session.obfuscatedId).currentLonlat }

        // Extend to four hours.
        run { manager.updateLiveLocatorSession(LiveLocatorFinishingTime.FourHours) }
        // The update lands asynchronously, so the wait continues until the local session shows 240
        // minutes.
        awaitValue { LiveLocatorDataManager.liveLocatorSession.value?.durationMinutes?.takeIf { it == 240 } }

        // End: the server session ends, the service stops and the local session is cleared.
        run { manager.endLiveLocatorSession() }
        awaitValue { LiveLocatorDataManager.sessionEnded.value?.takeIf { it } }
        assertNull(LiveLocatorDataManager.liveLocatorSession.value)
        // Ending the session must also stop the service started earlier.
        assertEquals(LiveLocatorService::class.java.name, shadowOf(backend.app).nextStoppedService.component!!.className)
        assertTrue(sessionOnServer(session.obfuscatedId).endTime != null)
    }

    @Test
    fun aSharedSessionIsFollowedOnTheMapThroughItsDatabaseNode() {
        run { manager.createLiveLocatorSession(LiveLocatorFinishingTime.FifteenMinutes, null) }
        val slug = awaitValue { LiveLocatorDataManager.liveLocatorSession.value }.obfuscatedId

        // Followed on the map: the session's track arrives through its database node.
        val live = LiveLocatorsViewModel(backend.app)
        live.getLiveLocatorSessionBySlug(slug)
        val followed = awaitValue { live.activeSessionsLiveData.value?.firstOrNull()?.value }
        assertEquals(slug, followed.session?.obfuscatedId)
        // The listener is attached by hand so the write below reaches the view model's observer.
        followed.databaseRef!!.addValueEventListener(followed.observer!!)
        // Coordinates are longitude then latitude, so (-6.33, 53.01) becomes
        // Point.fromLngLat(-6.33, 53.01) below.
        FirebaseDatabase.getInstance().reference.child("live_locator_sessions").child(slug).setValue(mapOf(
            "type" to "Feature",
            "properties" to mapOf("distance_meters" to 1400.0),
            "geometry" to mapOf("type" to "LineString", "coordinates" to listOf(listOf(-6.33, 53.01), listOf(-6.32, 53.02)))
        ))
        val track = awaitValue { live.updatedSession.value?.lineString }
        assertEquals(listOf(Point.fromLngLat(-6.33, 53.01), Point.fromLngLat(-6.32, 53.02)), track.coordinates())
    }

    // a followed session whose node has no line yet (the database keeps no empty list) gets an
    // empty line, without a crash
    @Test
    fun aFollowedSessionWithNoPointsYetGetsAnEmptyLine() {
        run { manager.createLiveLocatorSession(LiveLocatorFinishingTime.FifteenMinutes, null) }
        val slug = awaitValue { LiveLocatorDataManager.liveLocatorSession.value }.obfuscatedId
        val live = LiveLocatorsViewModel(backend.app)
        live.getLiveLocatorSessionBySlug(slug)
        val followed = awaitValue { live.activeSessionsLiveData.value?.firstOrNull()?.value }
        followed.databaseRef!!.addValueEventListener(followed.observer!!)
        // The node has no geometry key at all, which is how the database stores a line with no
        // points.
        FirebaseDatabase.getInstance().reference.child("live_locator_sessions").child(slug).setValue(mapOf(
            "type" to "Feature",
            "properties" to mapOf("distance_meters" to 0.0)
        ))
        assertEquals(emptyList<Point>(), awaitValue { live.updatedSession.value?.lineString }.coordinates())
    }
}
