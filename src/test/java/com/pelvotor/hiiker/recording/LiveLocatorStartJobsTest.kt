package com.pelvotor.hiiker.recording

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.FirebaseDatabase
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitScreen
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.UpdateUserMutation
import com.pelvotor.hiiker.type.UpdateUserInput
import com.apollographql.apollo3.api.Optional
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.crashesDuring
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.liveLocator.enums.LiveLocatorFinishingTime
import com.pelvotor.hiiker.modules.liveLocator.fragment.DialogFragmentLiveLocator
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorDataManager
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mapOptions.enums.MapOptions
import com.pelvotor.hiiker.modules.mapOptions.fragment.DialogFragmentMapOptions
import com.pelvotor.hiiker.modules.mapOptions.fragment.MapOptionsParentEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Jobs 69 and 70 from the start: MainActivity signed in on the sign-in stand-in, against the
 * backend stand-in; the map tab's option for sharing one's live location (Pro), and a live
 * location's link through the Router.
 */
@RunWith(RobolectricTestRunner::class)
class LiveLocatorStartJobsTest {
    @get:Rule
    val backend = SignedInStartRule { homeSeed(it) }

    private val app: Application get() = backend.app

    @After
    fun endSession() {
        LiveLocatorDataManager.sessionId = null
        LiveLocatorDataManager.liveLocatorSession.value = null
    }

    @Test
    fun job70_aLiveLocationsLinkOpensTheMapThatFollowsIt() {
        var created = false
        CoroutineScope(Dispatchers.IO).launch {
            // The walker has a profile photo, which marks them on the map.
            Apollo.apolloClient(app).mutation(UpdateUserMutation(UpdateUserInput(avatar = Optional.present("https://images.example/hiker.png")))).execute()
            LiveLocatorDataManager.getInstance().createLiveLocatorSession(LiveLocatorFinishingTime.FifteenMinutes, null)
            created = true
        }
        awaitAdvancing { created.takeIf { it } }
        val slug = awaitAdvancing { LiveLocatorDataManager.liveLocatorSession.value }.obfuscatedId

        val screen = backend.launch("https://trailapp.example/live-locator/$slug").awaitScreen(R.id.sharedLiveLocatorFragment).requireView()
        assertEquals("Demo Hiker", awaitAdvancing { screen.findViewById<TextView>(R.id.textViewName)!!.text.toString().takeIf { it.isNotEmpty() } })

        // The map follows the session's database node (two seconds after it opens): the walker's
        // track arrives there, and its stats with it.
        idleAdvancing(2_100)
        FirebaseDatabase.getInstance().reference.child("live_locator_sessions").child(slug).setValue(mapOf(
            "type" to "Feature",
            "properties" to mapOf("distance_meters" to 1400.0, "hike_time_seconds" to 1800.0, "elevation_gain_meters" to 120.0),
            "geometry" to mapOf("type" to "LineString", "coordinates" to listOf(listOf(-6.33, 53.01), listOf(-6.32, 53.02)))
        ))
        // The session starts at nothing walked; then 1.4 km, in the app's default unit.
        awaitAdvancing { screen.findViewById<TextView>(R.id.textViewDistance)!!.text?.toString()?.takeIf { it == "0.87 mi" } }
    }

    // job 70: a walker without a profile photo is followed too; the map places them (two seconds
    // after it opens) and nothing on the main thread fails
    @Test
    fun job70_aWalkerWithoutAPhotoIsFollowedToo() {
        val slug = startedLiveLocatorSession()

        val crashes = crashesDuring {
            val screen = backend.launch("https://trailapp.example/live-locator/$slug").awaitScreen(R.id.sharedLiveLocatorFragment).requireView()
            awaitAdvancing { screen.findViewById<TextView>(R.id.textViewName)!!.text.toString().takeIf { it == "Demo Hiker" } }
            idleAdvancing(2_100)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}

/** A fifteen-minute live location session of the signed-in user, started as the app starts it; its slug. */
internal fun startedLiveLocatorSession(): String {
    var created = false
    CoroutineScope(Dispatchers.IO).launch {
        LiveLocatorDataManager.getInstance().createLiveLocatorSession(LiveLocatorFinishingTime.FifteenMinutes, null)
        created = true
    }
    awaitAdvancing { created.takeIf { it } }
    return awaitAdvancing { LiveLocatorDataManager.liveLocatorSession.value }.obfuscatedId
}
