package com.pelvotor.hiiker.recording

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.allFragments
import com.pelvotor.hiiker.SignedInStartRule.Companion.clickLater
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitRevenueCat
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.fragment.DialogGoneOffRouteWarning
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.plannedTrailsRecording.fragment.DialogFragmentSelectPlannedTrail
import com.pelvotor.hiiker.modules.recordingNew.fragment.RecordingNewTrailFragment
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recordingParent.fragment.RecordParentFragment
import com.pelvotor.hiiker.modules.recordingParent.service.RecordingService
import com.pelvotor.hiiker.modules.recordingParent.viewmodel.RecordParentViewModel
import com.pelvotor.hiiker.modules.recordingTrail.fragment.RecordingTrailFragment
import com.pelvotor.hiiker.modules.recordingTrail.viewmodels.RecordingExistingTrailViewModel
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/**
 * Job 38 from the start: MainActivity for the signed-in user, the record tab, its options, one of
 * the user's plans; the screen that follows it records along the plan's line and alerts when the
 * walker leaves it. Locations reach the recording service and the off-route watch through
 * Robolectric's location manager.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingTrailStartJobsTest {
    // The user has a plan on the server.
    @get:Rule
    val start: SignedInStartRule = SignedInStartRule { seed ->
        seed["plans"] = listOf(mapOf(
            "title" to "Lakes in two days", "user" to start.user(seed)["uid"], "plannedToHikeOn" to Instant.now().plus(2, ChronoUnit.DAYS).toString(),
            "lines" to listOf("LINESTRING Z (-6.33 53.01 150, -6.32 53.02 300, -6.30 53.03 420)"),
        ))
    }
    private val app get() = start.app
    /**
     * This is null unless a test started the recording service, so teardown destroys only what was
     * built.
     */
    private var service: ServiceController<RecordingService>? = null

    @After
    fun stopWhatTheTestStarted() {
        service?.destroy()
        // Recordings are removed so one test's recording doesn't reach the next through the
        // repository.
        RecordingsRepository(app).recordingsDAO.deleteAllRecordings()
    }

    /** A fix at the given place, 5 m accurate, after the recording interval (10 s). */
    private fun fix(latitude: Double, longitude: Double) {
        // The clock moves 10 s first, so each fix falls after the recording interval. time and
        // elapsedRealtimeNanos are then read from the advanced clocks.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            altitude = 200.0
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
        // 300 ms lets the location callbacks and whatever they post run before the next fix.
        idleAdvancing(300)
    }

    // job 38: record while following one of my plans, chosen in the record options; the plan's
    // line guides, and leaving it by more than the off-route distance alerts the user
    @Test
    fun job38_recordAlongAPlanAndBeAlertedOffRoute() {
        // POST_NOTIFICATIONS is granted because the test looks for the off-route notification
        // among posted notifications.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.FOREGROUND_SERVICE_LOCATION, Manifest.permission.POST_NOTIFICATIONS
        )
        // The unit is set explicitly so the run doesn't depend on a stored preference.
        MeasurementPref.setPreference(app, MeasurementPref.KilometersMeters)
        val main = start.launch()
        awaitRevenueCat()
        main.findViewById<View>(R.id.recordFragment)!!.performClick()
        val parent = awaitAdvancing { main.allFragments().filterIsInstance<RecordParentFragment>().firstOrNull() }
        // The wait continues until the map view is attached, not just until the fragment exists.
        val newRecording = awaitAdvancing { main.allFragments().filterIsInstance<RecordingNewTrailFragment>().firstOrNull()?.takeIf { it.mapView?.parent != null } }

        clickLater(newRecording.requireView().findViewById(R.id.imageViewOptions)!!)
        val options = awaitAdvancing { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.plannedRouteLayout) != null } }
        clickLater(options.findViewById(R.id.plannedRouteLayout)!!)
        val plans = awaitAdvancing { main.allFragments().filterIsInstance<DialogFragmentSelectPlannedTrail>().firstOrNull()?.view }
            .findViewById<RecyclerView>(R.id.recyclerViewPlannedTrails)!!
        // A RecyclerView creates view holders only once measured and laid out. 20,000 px of height
        // leaves room for every row, so position 0 has a holder.
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        plans.layout(0, 0, 1080, 20_000)
        clickLater(awaitAdvancing { plans.findViewHolderForAdapterPosition(0) }.itemView)

        // The plan's screen: its line is the guide on the map, and the user is asked to start.
        val screen = awaitAdvancing { main.allFragments().filterIsInstance<RecordingTrailFragment>().firstOrNull()?.takeIf { it.mapView?.parent != null } }
        // The view model is scoped to the parent fragment, so this is the same instance the screen
        // fills.
        val viewModel = ViewModelProvider(screen.requireParentFragment())[RecordingExistingTrailViewModel::class.java]
        val guide = awaitAdvancing { viewModel.getTrailLinesPolyline(TrailLine.main_Trail)?.firstOrNull() }
        assertEquals("Lakes in two days", viewModel.title)
        // The seeded LINESTRING has three vertices, so the guide has three points.
        assertEquals(3, (guide as PolylineAnnotation).points.size)
        val startButton = screen.requireView().findViewById<View>(R.id.textViewStartRecording)!!
        awaitAdvancing { startButton.takeIf { it.visibility == View.VISIBLE } }

        clickLater(startButton)
        // Robolectric records the start without running it, so the service is built from this
        // intent below.
        val started = awaitAdvancing { shadowOf(app).nextStartedService }
        assertEquals(RecordingService::class.java.name, started.component!!.className)
        service = Robolectric.buildService(RecordingService::class.java, started).create().startCommand(0, 1)
        awaitAdvancing { ViewModelProvider(parent)[RecordParentViewModel::class.java].state.takeIf { it == RecordingFragmentState.started } }
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.bottomStats)!!.visibility)

        // On the line, then along it, then two kilometres off it.
        fix(53.0100, -6.3300)
        fix(53.0150, -6.3250)
        fix(53.0100, -6.3000)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification is found by title rather than position, since the recording can post
        // other notifications.
        val posted = awaitAdvancing { notifications.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == app.getString(R.string.you_have_gone_off_route_error) } }
        assertEquals(app.getString(R.string.check_the_map_to_get_back_on_track), posted.extras.getString(Notification.EXTRA_TEXT))
        awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogGoneOffRouteWarning }
    }

    // The rule job 38 rests on for a trail (the overview's Record, the /trails/.../recording link):
    // the trail is read by its slug and its main line, from the trail's package, is the guide.
    @Test
    fun aTrailsMainLineIsTheGuide() {
        val viewModel = RecordingExistingTrailViewModel(app)
        // The "type" value picks how the guide is loaded, and "slug" names the trail.
        viewModel.getStateFromArgs(bundleOf("type" to "CuratedRecording", "slug" to "wicklow-way"))
        val guide = awaitAdvancing { viewModel.guideTrackFeatureCollection.value }
        assertEquals("Wicklow Way", viewModel.trail.value!!.name)
        assertTrue(guide.features()!!.isNotEmpty())
    }

    // One of the user's recordings that has no track (stopped at once), opened as the guide: the
    // failure reaches throwable, which the screen shows, instead of crashing the app.
    @Test
    fun aRecordingWithoutATrackIsReported() {
        // The recording has no track, so loading it as a guide must fail.
        start.startBackend { seed ->
            seed["recordings"] = listOf(mapOf("id" to "1", "title" to "Stopped at once", "user" to start.user(seed)["uid"], "createdAt" to Instant.now().toString()))
        }
        val viewModel = RecordingExistingTrailViewModel(app)
        viewModel.getStateFromArgs(bundleOf("type" to "PreviousRecordedRecording", "id" to "1"))
        // This waits until the failure is reported. The guide must then still be null, with no
        // partial track published.
        awaitAdvancing { viewModel.throwable.value }
        assertEquals(null, viewModel.guideTrackFeatureCollection.value)
    }
}
