package com.pelvotor.hiiker.recording

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pelvotor.hiiker.extensions.toElevationGain
import com.pelvotor.hiiker.extensions.toLineData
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

/** Recording jobs (../shared/survey/jobs.md sections F and L) through the record screen's view model, tracker and service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordingJobsTest {
    private lateinit var app: Application
    private lateinit var locationManager: LocationManager

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        hApplication = app
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /** A fix now at the given place, 5 m accurate; the clock moves on 10 s (the recording interval) first. */
    private fun fix(latitude: Double, longitude: Double, altitude: Double) {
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
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun job37_recordStartPauseResume() = runBlocking {
        val viewModel = RecordParentViewModel(app)
        val id = viewModel.insertRecording(HikeRecording(created_at = System.currentTimeMillis(), recordingType = viewModel.type))
        val tracker = TrackerHelper()
        tracker.start(id, viewModel.type, null, null)
        val started = shadowOf(app).nextStartedService
        assertEquals(RecordingService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(RecordingService::class.java, started).create().startCommand(0, 1)

        fix(53.0100, -6.3300, 150.0)
        fix(53.0110, -6.3300, 170.0)
        fix(53.0120, -6.3300, 200.0)

        // Pause stops the service, which writes the running totals.
        tracker.pause()
        assertEquals(RecordingService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()
        val paused = viewModel.getRecordingByIdSync(id)!!
        assertEquals(3, viewModel.getAllLocationsAsync(id).size)
        assertEquals(222.0, paused.totalDistancesMeters!!.toDouble(), 2.0)
        assertEquals(200.0, paused.maxElevationMeters!!, 0.01)

        // Resume starts it again; it carries on from the last stored point.
        tracker.resume(paused)
        val resumed = Robolectric.buildService(RecordingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 2)
        fix(53.0130, -6.3300, 260.0)
        resumed.destroy()

        val locations = viewModel.getAllLocationsAsync(id)
        assertEquals(4, locations.size)
        assertEquals(333.0, viewModel.getRecordingByIdSync(id)!!.totalDistancesMeters!!.toDouble(), 3.0)
        assertEquals(333.0, locations.last().distanceMeters.toDouble(), 3.0)
        // The stats and the elevation chart the record screen shows.
        assertEquals(110.0, locations.toElevationGain(), 0.01)
        assertEquals(4, locations.toLineData().dataSets.first().entryCount)
    }

    @Test
    fun inaccurateOrStaleFixesAreNotRecorded() = runBlocking {
        val viewModel = RecordParentViewModel(app)
        val id = viewModel.insertRecording(HikeRecording(created_at = System.currentTimeMillis()))
        TrackerHelper().start(id, viewModel.type, null, null)
        val service = Robolectric.buildService(RecordingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        fix(53.0100, -6.3300, 150.0)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 53.02; longitude = -6.33; accuracy = 500f; time = System.currentTimeMillis()
        })
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 53.03; longitude = -6.33; accuracy = 5f; time = System.currentTimeMillis() - 60_000
        })
        shadowOf(Looper.getMainLooper()).idle()
        service.destroy()

        assertEquals(1, viewModel.getAllLocationsAsync(id).size)
        assertEquals(0f, viewModel.getRecordingByIdSync(id)!!.totalDistancesMeters)
    }

    @Test
    fun elevationGainCountsOnlyClimbsAboveSixMetres() {
        // A zigzag, so that no point lies on the line between its neighbours.
        val altitudes = listOf(100.0, 105.0, 103.0, 110.0, 104.0, 112.0)
        val track = altitudes.mapIndexed { i, altitude ->
            LocationRecord(1, -6.33 + i * 0.001, 53.01 + (i % 2) * 0.001, altitude, 0f, 0f, 0f, 0f, 0f, 5f, 0, 0.0, "gps", 0, 0f, false)
        }
        // 100 -> 105 is noise, 103 -> 110 climbs 10 m from 100, 104 -> 112 climbs 8 m.
        assertEquals(18.0, track.toElevationGain(), 0.01)
        assertEquals(0.0, track.take(1).toElevationGain(), 0.0)
    }
}
