package com.pelvotor.hiiker.recording

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.PowerManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.charts.LineChart
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitScreen
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.alerts.DialogAlertNoTitle
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.dialogs.DialogErrorAlert
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.recordingNew.fragment.RecordingNewTrailFragment
import com.pelvotor.hiiker.modules.recordingParent.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recordingParent.fragment.RecordParentFragment
import com.pelvotor.hiiker.modules.recordingParent.service.RecordingService
import com.pelvotor.hiiker.modules.recordingParent.viewmodel.RecordParentViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/**
 * The record tab's jobs from the start: the manifest's application, MainActivity from the launcher
 * intent for a signed-in user, the record tab in the bottom navigation, then the record screen's
 * own buttons, on the backend stand-in. Locations reach the recording service through
 * Robolectric's location manager.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (native graphics): run in the sandbox the other tests share, it broke
// others in the full suite.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecordingStartJobsTest {
    @get:Rule
    val backend = SignedInStartRule { homeSeed(it) }

    private fun launch(): MainActivity {
        shadowOf(backend.app).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.FOREGROUND_SERVICE_LOCATION
        )
        MeasurementPref.setPreference(backend.app, MeasurementPref.KilometersMeters)
        // The test waits for the home screen, so the bottom navigation is up before the record tab
        // is tapped.
        return backend.launch().also { it.awaitScreen(R.id.homeParentV2) }
    }

    /** The record tab, as a user taps it; the record screen and its child (a new recording). */
    private fun MainActivity.openRecordTab(): Pair<RecordParentFragment, RecordingNewTrailFragment> {
        findViewById<View>(R.id.recordFragment)!!.performClick()
        val parent = awaitAdvancing { current() as? RecordParentFragment }
        // The wait here is longer, and needs only the child's view, not its map view.
        val child = awaitAdvancing(10_000) {
            val host = parent.childFragmentManager.findFragmentById(R.id.recordingParentNavController)
            (host?.childFragmentManager?.primaryNavigationFragment as? RecordingNewTrailFragment)?.takeIf { it.view != null }
        }
        idleAdvancing(1100)
        return parent to child
    }

    private fun MainActivity.current(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)?.childFragmentManager?.primaryNavigationFragment

    /** A fix at the given place, 5 m accurate, after the recording interval (10 s). */
    private fun fix(latitude: Double, longitude: Double, altitude: Double) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.altitude = altitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        val locationManager = backend.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(location)
        idleAdvancing(50)
    }

    /** The service the tracker started last, run as the system runs it. */
    private fun startedService(): ServiceController<RecordingService> {
        val started = awaitAdvancing { shadowOf(backend.app).nextStartedService }
        assertEquals(RecordingService::class.java.name, started.component!!.className)
        // The controller is not kept; the test destroys each one itself.
        return Robolectric.buildService(RecordingService::class.java, started).create().startCommand(0, 1)
    }

    /** Pause is pressed and held for its two seconds. */
    private fun holdToPause(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idleAdvancing(2_300)
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        idleAdvancing(100)
    }

    // job 37: record a hike from the record tab: refused while the device saves power; started, a
    // single fix can't be finished; resumed, the service's fixes reach the stats and the chart
    @Test
    fun job37_recordAHikeFromTheRecordTab() {
        val activity = launch()
        val (parent, child) = activity.openRecordTab()
        val viewModel = ViewModelProvider(parent)[RecordParentViewModel::class.java]
        val screen = child.requireView()
        val start = screen.findViewById<View>(R.id.textViewStartRecording)!!
        assertEquals(View.VISIBLE, start.visibility)

        val powerManager = backend.app.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Power save mode is on, so start must show the refusal and start no service.
        shadowOf(powerManager).setIsPowerSaveMode(true)
        start.performClick()
        idleAdvancing(1100)
        val refused = ShadowDialog.getLatestDialog() as DialogErrorAlert
        assertEquals(backend.app.getString(R.string.low_power_mode_is_enabled_please_disable_it_to_start_recording), refused.message)
        assertNull(shadowOf(backend.app).nextStartedService)
        refused.dismiss()
        // Power save mode is turned off before the second tap, which must then start recording.
        shadowOf(powerManager).setIsPowerSaveMode(false)

        start.performClick()
        val service = startedService()
        // The id is set once the recording's row exists.
        awaitAdvancing { viewModel.hikeRecordingId }
        assertEquals(RecordingFragmentState.started, viewModel.state)
        fix(53.0100, -6.3300, 150.0)
        holdToPause(screen.findViewById(R.id.textViewPause)!!)
        assertEquals(RecordingFragmentState.paused, viewModel.state)
        // Pausing stops the service; the test then destroys its controller as the system would.
        assertEquals(RecordingService::class.java.name, shadowOf(backend.app).nextStoppedService.component!!.className)
        service.destroy()
        idleAdvancing(1100)
        // One point makes no track: finishing is refused and the record screen stays.
        screen.findViewById<View>(R.id.layoutFinish)!!.performClick()
        val error = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogAlertNoTitle }
        assertEquals(backend.app.getString(R.string.recording_error), error.message)
        assertEquals(R.id.recordFragment, activity.topLevelNavController?.currentDestination?.id)
        error.dismiss()

        // Resuming starts a fresh service, so it is picked up again.
        screen.findViewById<View>(R.id.layoutResume)!!.performClick()
        idleAdvancing(100)
        assertEquals(RecordingFragmentState.resumed, viewModel.state)
        val resumed = startedService()
        // 150 → 170 → 200 → 260 m climbs 20 + 30 + 60 = 110 m, every step above 6 m. Three steps
        // of 0.001° latitude are about 3 × 111.2 ≈ 333 m.
        fix(53.0110, -6.3300, 170.0)
        fix(53.0120, -6.3300, 200.0)
        fix(53.0130, -6.3300, 260.0)
        // The stats row shows the distance walked (about 333 m) and the climb (110 m); the
        // elevation chart holds every point.
        val distance = screen.findViewById<TextView>(R.id.distanceBodyTextView)!!
        awaitAdvancing { distance.text.toString().takeIf { it.startsWith("333") } }
        assertTrue(screen.findViewById<TextView>(R.id.elevationBodyTextView)!!.text.startsWith("110"))
        val chart = screen.findViewById<LineChart>(R.id.lineChart)!!
        // Four points: the fix before the pause and three after it.
        awaitAdvancing { chart.data?.dataSets?.first()?.entryCount?.takeIf { it == 4 } }
        resumed.destroy()

        val id = viewModel.hikeRecordingId!!
        // A 3 m tolerance covers how the distance is worked out on the sphere.
        assertEquals(333.0, viewModel.getRecordingByIdSync(id)!!.totalDistancesMeters!!.toDouble(), 3.0)
        assertEquals(4, runBlocking { viewModel.getAllLocationsAsync(id) }.size)
    }
}
