/*
 * Checks under Robolectric two rules behind recording: the recording service stores a location fix
 * only when it is accurate and current, and elevation gain ignores small rises. setUp prepares the
 * application, assigns hApplication, grants location permissions and fetches the LocationManager
 * that fix feeds. Each fix advances the shadow clock by 10 s, simulates the location and idles the
 * main looper so listeners receive it. The first test has to insert a recording and start the
 * tracker before it builds the service, because the service is built from the intent in
 * nextStartedService.
 */
package com.pelvotor.hiiker.recording

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pelvotor.hiiker.extensions.toElevationGain
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordingParent.helpers.TrackerHelper
import com.pelvotor.hiiker.modules.recordingParent.service.RecordingService
import com.pelvotor.hiiker.modules.recordingParent.viewmodel.RecordParentViewModel
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** The rules job 37 (RecordingStartJobsTest) rests on: which fixes the recording service keeps, and the climb it counts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingJobsTest {
    private lateinit var app: Application
    private lateinit var locationManager: LocationManager

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Assigned before any view model or service is built in a test, since those are created
        // after setUp.
        hApplication = app
        // Granted once in setUp, so each test's service starts with location permission already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /** A fix now at the given place, 5 m accurate; the clock moves on 10 s (the recording interval) first. */
    private fun fix(latitude: Double, longitude: Double, altitude: Double) {
        // Moving the clock first keeps successive fixes 10 s apart, and the elapsedRealtimeNanos
        // set below reads the advanced clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.altitude = altitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(locationManager).simulateLocation(location)
        // Idling delivers the simulated fix to the listeners before fix returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun inaccurateOrStaleFixesAreNotRecorded() = runBlocking {
        val viewModel = RecordParentViewModel(app)
        val id = viewModel.insertRecording(HikeRecording(created_at = System.currentTimeMillis()))
        // The tracker starts the service by intent; the next line takes that intent and runs
        // create then startCommand, as the system would.
        TrackerHelper().start(id, viewModel.type, null, null)
        val service = Robolectric.buildService(RecordingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        fix(53.0100, -6.3300, 150.0)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // At 500 m accuracy this fix is expected to be dropped.
            latitude = 53.02; longitude = -6.33; accuracy = 500f; time = System.currentTimeMillis()
        })
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // This fix is accurate but stamped 60 s in the past, so it is stale.
            latitude = 53.03; longitude = -6.33; accuracy = 5f; time = System.currentTimeMillis() - 60_000
        })
        // One idle delivers both simulated fixes.
        shadowOf(Looper.getMainLooper()).idle()
        service.destroy()

        // Only the first fix is stored, and a single point gives a distance of 0 m.
        assertEquals(1, viewModel.getAllLocationsAsync(id).size)
        assertEquals(0f, viewModel.getRecordingByIdSync(id)!!.totalDistancesMeters)
    }

    @Test
    fun elevationGainCountsOnlyClimbsAboveSixMetres() {
        // A zigzag, so that no point lies on the line between its neighbours.
        val altitudes = listOf(100.0, 105.0, 103.0, 110.0, 104.0, 112.0)
        // Longitude steps 0.001 per point while latitude alternates, which makes the zigzag.
        val track = altitudes.mapIndexed { i, altitude ->
            LocationRecord(1, -6.33 + i * 0.001, 53.01 + (i % 2) * 0.001, altitude, 0f, 0f, 0f, 0f, 0f, 5f, 0, 0.0, "gps", 0, 0f, false)
        }
        // 100 -> 105 is noise, 103 -> 110 climbs 10 m from 100, 104 -> 112 climbs 8 m.
        assertEquals(18.0, track.toElevationGain(), 0.01)
        // A single point has nothing to climb to, so its gain is 0.
        assertEquals(0.0, track.take(1).toElevationGain(), 0.0)
    }
}
