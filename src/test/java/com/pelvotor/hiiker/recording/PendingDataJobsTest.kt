/*
 * Checks pending-data retries, shared and unknown recording reads, crop slicing and following a
 * guide track, all against the backend seeded by homeSeed. Local rows are written straight into
 * the Room repositories, then the view models are driven directly and their LiveData polled with
 * awaitValue. Server state is read back through Apollo on Dispatchers.IO with
 * FetchPolicy.NetworkOnly, so the answer comes from the backend and not the normalized cache.
 * uploadedRecording is shared by two tests and yields the server id that they then read or follow.
 */
package com.pelvotor.hiiker.recording

import android.app.Application
import androidx.core.os.bundleOf
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitValue
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.modules.pendingData.viewmodel.RecordingPendingDataViewModel
import com.pelvotor.hiiker.modules.recordingCropping.viewmodel.RecordingCropViewModel
import com.pelvotor.hiiker.modules.recordingOverview.viewmodel.RecordingViewModel
import com.pelvotor.hiiker.modules.recordingTrail.viewmodels.RecordingExistingTrailViewModel
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.modules.pendingData.viewmodel.PlanPendingDataViewModel
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Model
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Repository
import com.pelvotor.hiiker.modules.plans.db.plannerV2.plan_images.PlanImagesEntity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 43 (retry an unsynced plan, through the pending data view model; a recording's retry runs
 * from the start in RecordTabStartJobsTest), and the
 * rules under jobs 40-42 (RecordingsStartJobsTest runs them from the start): a shared
 * recording read by its slug, an unknown recording, the crop's slicing, a refused upload; and job
 * 38 (the guide track of a recording or plan followed while recording), on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PendingDataJobsTest {
    /**
     * Each test gets its own rule instance, so the seeded backend and backend.app start fresh for
     * every test.
     */
    @get:Rule
    val backend = SignedInStartRule { homeSeed(it) }

    /**
     * Builds the i-th fix for a recording: the second coordinate grows 0.001 per index, the third
     * value 10 and the timestamp 10 000 ms, so i = 2 gives 53.012, 170.0 and 1_700_000_020_000.
     */
    private fun point(recordingId: Long, i: Int) = LocationRecord(
        recordingId, -6.33, 53.01 + i * 0.001, 150.0 + i * 10, 1f, 3f, 0.5f, 0f, 0f, 5f, 0, 0.0, "gps",
        1_700_000_000_000 + i * 10_000L, i * 111f, false
    )

    @Test
    fun job43_retryAnUnsyncedPlan() {
        val line = LineString.fromLngLats(listOf(Point.fromLngLat(-6.33, 53.01, 150.0), Point.fromLngLat(-6.32, 53.02, 300.0)))
        // The plan points to its track by file path, so the GeoJSON must exist before the row is
        // inserted.
        val file = File(backend.app.filesDir, "pending-plan.geojson").apply { writeText(FeatureCollection.fromFeature(Feature.fromGeometry(line)).toJson()) }
        val repository = PlannerV2Repository(backend.app)
        // The returned row id links the image rows below and is used to read the plan back.
        val id = repository.insertSync(PlannerV2Model(name = "Pending lakes", geoJsonFilePath = file.path, clientId = "client-plan-43"))
        // Two stored photos go with the plan, each an image of its own.
        listOf("plans/a.jpg", "plans/b.jpg").forEach { repository.imagesDAO.insert(PlanImagesEntity(imageId = it, planId = id)) }

        val viewModel = PlanPendingDataViewModel(backend.app)
        // The plan is read back from the repository so the model passed in carries its stored id
        // and image rows.
        viewModel.uploadPlanToServer(repository.getPlanByIdSync(id)!!)
        // Throwing inside the poll makes a reported error fail the test with the view model's
        // message instead of polling on for success.
        assertTrue(awaitValue { viewModel.error.value?.let { throw AssertionError(it) }; viewModel.success.value })

        // The local plan now names the server's, which holds its title.
        val serverId = repository.getPlanByIdSync(id)!!.serverId!!
        // execute is a suspend call, so it runs in a Deferred; NetworkOnly keeps Apollo's cache
        // from answering.
        val answer = CoroutineScope(Dispatchers.IO).async {
            Apollo.apolloClient(backend.app).query(GetPtv2PlannedTrailByIdQuery(serverId))
                .fetchPolicy(FetchPolicy.NetworkOnly).execute().data?.ptv2PlannedTrailById
        }
        // getCompleted is only called once the Deferred is done, and returning null keeps
        // awaitValue polling.
        val plan = awaitValue { if (answer.isCompleted) answer.getCompleted() else null }
        assertEquals("Pending lakes", plan.title)
        // Both the image references and their insertion order must come back from the server.
        assertEquals(listOf("plans/a.jpg", "plans/b.jpg"), plan.images!!.map { it.firebaseImageReference })
    }

    /** A recording of five fixes 10 s apart, uploaded through the pending data view model; its server id. */
    private fun uploadedRecording(): String {
        val repository = RecordingsRepository(backend.app)
        // insert returns the new row id, which the five fixes below reference.
        val id = repository.recordingsDAO.insert(HikeRecording(created_at = System.currentTimeMillis(), title = "Ridge walk", clientId = "client-41"))
        (0..4).forEach { repository.locationsDAO.insert(point(id, it)) }
        val viewModel = RecordingPendingDataViewModel(backend.app)
        viewModel.uploadRecordingToServer(repository.recordingsDAO.getRecordingByIdSync(id)!!)
        // Only success is awaited here; a failed upload leaves serverId null and the next line
        // throws.
        awaitValue { viewModel.success.value }
        return repository.recordingsDAO.getRecordingByIdSync(id)!!.serverId!!
    }

    @Test
    fun theOverviewReadsASharedRecordingByItsSlug() {
        val serverId = uploadedRecording()
        val viewModel = RecordingViewModel(backend.app)
        // The shared page reads the recording by its slug, under no owned id.
        viewModel.callGetSharedRecording(serverId)
        // A shared read leaves the id as "0", which also skips any earlier value of the LiveData.
        val shared = awaitValue { viewModel.recording.value?.takeIf { it.id == "0" } }
        assertEquals("Ridge walk", shared.title)
        // All five fixes from uploadedRecording come back as points of the line.
        assertEquals(5, awaitValue { viewModel.featureCollection.value }.allPointsOnLine().size)
    }

    @Test
    fun job38_followAPreviousRecordingOrAPlan() {
        val serverId = uploadedRecording()
        val following = RecordingExistingTrailViewModel(backend.app)
        // The view model reads its state from the "type" and "id" keys, the same arguments a
        // navigation bundle would carry.
        following.getStateFromArgs(bundleOf("type" to "PreviousRecordedRecording", "id" to serverId))
        assertEquals(5, awaitValue { following.guideTrackFeatureCollection.value }.allPointsOnLine().size)
        assertEquals("Ridge walk", following.title)

        val plans = CoroutineScope(Dispatchers.IO).async {
            Apollo.apolloClient(backend.app).query(GetAllPtv2PlannedTrailsQuery(1))
                .fetchPolicy(FetchPolicy.NetworkOnly).execute().data?.ptv2PlannedTrails
        }
        // The seeded plan is picked by title; first throws if the server list lacks it.
        val plan = awaitValue { if (plans.isCompleted) plans.getCompleted() else null }.first { it.title == "Lakes in two days" }
        val followingPlan = RecordingExistingTrailViewModel(backend.app)
        followingPlan.getStateFromArgs(bundleOf("type" to "PreviousPlanRecording", "id" to plan.id))
        // The plan's guide track is expected to come back with three points.
        assertEquals(3, awaitValue { followingPlan.guideTrackFeatureCollection.value }.allPointsOnLine().size)
        assertEquals("Lakes in two days", followingPlan.title)
    }

    @Test
    fun anUnknownRecordingEndsInTheOverviewsErrorPath() {
        val viewModel = RecordingViewModel(backend.app)
        // No recording with this id is seeded, so the server read fails.
        viewModel.callGetRecordingById("999999")
        assertTrue(awaitValue { viewModel.throwable.value }.message!!.isNotEmpty())
        // On failure the view model reports a throwable and leaves recording unset.
        assertNull(viewModel.recording.value)
    }

    @Test
    fun cropSlicesOnlyPerPointListsOfTheTracksLength() {
        val viewModel = RecordingCropViewModel(backend.app)
        // Both indices are inclusive: with 1 and 2, the four-item list below slices to its second
        // and third values.
        viewModel.startIndex = 1
        viewModel.endIndex = 2
        // The second argument is the track's point count; the list must have exactly that many
        // items.
        assertEquals(listOf(20.0, 30.0), viewModel.sliceArrayByIndex(listOf(10.0, 20.0, 30.0, 40.0), 4))
        // A list of another length would not line up with the points, and a bad range slices nothing.
        assertNull(viewModel.sliceArrayByIndex(listOf(10.0, 20.0, 30.0), 4))
        // An end index past the last point (7 against 4 points) makes the range invalid.
        viewModel.endIndex = 7
        assertNull(viewModel.sliceArrayByIndex(listOf(10.0, 20.0, 30.0, 40.0), 4))
    }

    @Test
    fun aRejectedUploadReportsTheServersMessageAndStaysPending() {
        val repository = RecordingsRepository(backend.app)
        // A trail the server does not know: it refuses the recording.
        val id = repository.recordingsDAO.insert(HikeRecording(created_at = System.currentTimeMillis(), trailId = "999999", clientId = "client-44"))
        (0..1).forEach { repository.locationsDAO.insert(point(id, it)) }

        // Uploading a recording whose trail id the server does not know should make the server
        // refuse it.
        val viewModel = RecordingPendingDataViewModel(backend.app)
        viewModel.uploadRecordingToServer(repository.recordingsDAO.getRecordingByIdSync(id)!!)
        // The server's refusal reaches the view model as a non-empty error message.
        assertTrue(awaitValue { viewModel.error.value }.isNotEmpty())
        // The refused recording still counts as not uploaded, so a later retry can send it again.
        assertEquals(listOf(id), repository.recordingsDAO.getAllNonUploadedRecordings().map { it.id })
    }
}
