package com.pelvotor.hiiker.recording

import android.app.Application
import androidx.core.os.bundleOf
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.OutsideServicesRule
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.home.HomeBackendRule
import com.pelvotor.hiiker.home.HomeBackendRule.Companion.awaitValue
import com.pelvotor.hiiker.modules.pendingData.viewmodel.PlanPendingDataViewModel
import com.pelvotor.hiiker.modules.pendingData.viewmodel.RecordingPendingDataViewModel
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Model
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Repository
import com.pelvotor.hiiker.modules.recordingCropping.viewmodel.RecordingCropViewModel
import com.pelvotor.hiiker.modules.recordingOverview.viewmodel.REFRESH_RECORDINGS_LIST
import com.pelvotor.hiiker.modules.recordingOverview.viewmodel.RecordingViewModel
import com.pelvotor.hiiker.modules.recordingTrail.viewmodels.RecordingExistingTrailViewModel
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.viewmodel.RecordingsViewModel
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 43 (retry an unsynced recording or plan, through the pending data view models), 41 (crop a
 * recording, through the crop view model), 40 (a recording's overview, through its view model) and
 * 38 (the guide track of a recording or plan followed while recording) and 42 (my recordings: list,
 * search, delete), on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PendingDataJobsTest {
    private val backend = HomeBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(OutsideServicesRule())

    private fun point(recordingId: Long, i: Int) = LocationRecord(
        recordingId, -6.33, 53.01 + i * 0.001, 150.0 + i * 10, 1f, 3f, 0.5f, 0f, 0f, 5f, 0, 0.0, "gps",
        1_700_000_000_000 + i * 10_000L, i * 111f, false
    )

    @Test
    fun job43_retryAnUnsyncedRecording() {
        val repository = RecordingsRepository(backend.app)
        val id = repository.recordingsDAO.insert(HikeRecording(
            created_at = System.currentTimeMillis(), title = "Evening loop", elapsedTimeMs = 20_000, clientId = "client-43", isPublic = true
        ))
        (0..2).forEach { repository.locationsDAO.insert(point(id, it)) }
        val pending = repository.recordingsDAO.getAllNonUploadedRecordings()
        assertEquals(listOf(id), pending.map { it.id })

        val viewModel = RecordingPendingDataViewModel(backend.app)
        viewModel.uploadRecordingToServer(pending.single())
        assertTrue(awaitValue { viewModel.success.value })

        // The local recording now names the server's, which holds the title and the track.
        val serverId = repository.recordingsDAO.getRecordingByIdSync(id)!!.serverId!!
        assertTrue(repository.recordingsDAO.getAllNonUploadedRecordings().isEmpty())
        val answer = CoroutineScope(Dispatchers.IO).async {
            Apollo.apolloClient(backend.app).query(GetRecordedTrailsByIdQuery(serverId))
                .fetchPolicy(FetchPolicy.NetworkOnly).execute().data?.recording
        }
        val recording = awaitValue { if (answer.isCompleted) answer.getCompleted() else null }
        assertEquals("Evening loop", recording.title)
    }

    @Test
    fun job43_retryAnUnsyncedPlan() {
        val line = LineString.fromLngLats(listOf(Point.fromLngLat(-6.33, 53.01, 150.0), Point.fromLngLat(-6.32, 53.02, 300.0)))
        val file = File(backend.app.filesDir, "pending-plan.geojson").apply { writeText(FeatureCollection.fromFeature(Feature.fromGeometry(line)).toJson()) }
        val repository = PlannerV2Repository(backend.app)
        val id = repository.insertSync(PlannerV2Model(name = "Pending lakes", geoJsonFilePath = file.path, clientId = "client-plan-43"))

        val viewModel = PlanPendingDataViewModel(backend.app)
        viewModel.uploadPlanToServer(repository.getPlanByIdSync(id)!!)
        assertTrue(awaitValue { viewModel.error.value?.let { throw AssertionError(it) }; viewModel.success.value })

        // The local plan now names the server's, which holds its title.
        val serverId = repository.getPlanByIdSync(id)!!.serverId!!
        val answer = CoroutineScope(Dispatchers.IO).async {
            Apollo.apolloClient(backend.app).query(GetPtv2PlannedTrailByIdQuery(serverId))
                .fetchPolicy(FetchPolicy.NetworkOnly).execute().data?.ptv2PlannedTrailById
        }
        assertEquals("Pending lakes", awaitValue { if (answer.isCompleted) answer.getCompleted() else null }.title)
    }

    /** A recording of five fixes 10 s apart, uploaded through the pending data view model; its server id. */
    private fun uploadedRecording(): String {
        val repository = RecordingsRepository(backend.app)
        val id = repository.recordingsDAO.insert(HikeRecording(created_at = System.currentTimeMillis(), title = "Ridge walk", clientId = "client-41"))
        (0..4).forEach { repository.locationsDAO.insert(point(id, it)) }
        val viewModel = RecordingPendingDataViewModel(backend.app)
        viewModel.uploadRecordingToServer(repository.recordingsDAO.getRecordingByIdSync(id)!!)
        awaitValue { viewModel.success.value }
        return repository.recordingsDAO.getRecordingByIdSync(id)!!.serverId!!
    }

    @Test
    fun job41_cropARecording() {
        val serverId = uploadedRecording()
        val viewModel = RecordingCropViewModel(backend.app)
        viewModel.getStateFromArgs(bundleOf("id" to serverId))
        awaitValue { viewModel.throwable.value?.let { throw it }; viewModel.error.value?.let { throw AssertionError(it.message) }; viewModel.recording.value }
        assertEquals(5, viewModel.originalFullCoordinates.size)
        assertEquals(4, viewModel.endIndex)

        // Keep the second to the fourth fix.
        viewModel.startIndex = 1
        viewModel.endIndex = 3
        viewModel.saveRecording()
        assertTrue(awaitValue { viewModel.throwable.value?.let { throw it }; viewModel.error.value?.let { throw AssertionError(it.message) }; viewModel.saved.value })

        val answer = CoroutineScope(Dispatchers.IO).async {
            Apollo.apolloClient(backend.app).query(GetRecordedTrailsByIdQuery(serverId))
                .fetchPolicy(FetchPolicy.NetworkOnly).execute().data?.recording
        }
        val cropped = awaitValue { if (answer.isCompleted) answer.getCompleted() else null }
        assertEquals(3, FeatureCollection.fromJson(cropped.lineString!!).allPointsOnLine().size)
        assertEquals(listOf("1700000010000", "1700000020000", "1700000030000"), cropped.timeStamps!!.map { it.toString() })
        assertEquals(20, cropped.elapsedSeconds)
        assertEquals(0.0, cropped.distances!!.first(), 0.0)
    }

    @Test
    fun job40_recordingOverview() {
        val serverId = uploadedRecording()
        val viewModel = RecordingViewModel(backend.app)
        viewModel.callGetRecordingById(serverId)
        val recording = awaitValue { viewModel.recording.value?.takeIf { it.id == serverId } }
        assertEquals("Ridge walk", recording.title)
        assertEquals(5, FeatureCollection.fromJson(recording.lineString!!).allPointsOnLine().size)

        // Made public: the server takes it and the overview reloads the recording.
        assertFalse(recording.public)
        viewModel.updatePrivacy(true)
        awaitValue { viewModel.recording.value?.takeIf { it.public } }

        // The shared page reads the same recording by its slug, under no owned id.
        viewModel.callGetSharedRecording(serverId)
        val shared = awaitValue { viewModel.recording.value?.takeIf { it.id == "0" } }
        assertEquals("Ridge walk", shared.title)
        assertEquals(5, awaitValue { viewModel.featureCollection.value }.allPointsOnLine().size)

        // Deleted: the overview is cleared and the list is asked to reload.
        viewModel.deleteRecordingsById(arrayListOf(serverId.toInt()))
        assertTrue(awaitValue { viewModel.lastItemDeleted.value })
        assertNull(viewModel.recording.value)
        assertTrue(REFRESH_RECORDINGS_LIST)
    }

    @Test
    fun job38_followAPreviousRecordingOrAPlan() {
        val serverId = uploadedRecording()
        val following = RecordingExistingTrailViewModel(backend.app)
        following.getStateFromArgs(bundleOf("type" to "PreviousRecordedRecording", "id" to serverId))
        assertEquals(5, awaitValue { following.guideTrackFeatureCollection.value }.allPointsOnLine().size)
        assertEquals("Ridge walk", following.title)

        val plans = CoroutineScope(Dispatchers.IO).async {
            Apollo.apolloClient(backend.app).query(GetAllPtv2PlannedTrailsQuery(1))
                .fetchPolicy(FetchPolicy.NetworkOnly).execute().data?.ptv2PlannedTrails
        }
        val plan = awaitValue { if (plans.isCompleted) plans.getCompleted() else null }.first { it.title == "Lakes in two days" }
        val followingPlan = RecordingExistingTrailViewModel(backend.app)
        followingPlan.getStateFromArgs(bundleOf("type" to "PreviousPlanRecording", "id" to plan.id))
        assertEquals(3, awaitValue { followingPlan.guideTrackFeatureCollection.value }.allPointsOnLine().size)
        assertEquals("Lakes in two days", followingPlan.title)
    }

    @Test
    fun job42_listSearchAndDeleteMyRecordings() {
        val list = RecordingsViewModel(backend.app)
        list.callGetAllRecordings(1)
        val mine = awaitValue { list.recordingsFlow.value }
        assertEquals(listOf("Yesterday's loop", "Old valley walk"), mine.map { it.title })

        list.callSearchRecordings("valley")
        assertEquals(listOf("Old valley walk"), awaitValue { list.searchedRecordingsFlow.value }.map { it.title })

        list.deleteRecordingsById(arrayListOf(mine.first().id!!.toInt()))
        assertTrue(awaitValue { list.lastItemDeleted.value })
        list.clearStateFlow()
        list.callGetAllRecordings(1)
        // The cached page comes first; the network page no longer holds the deleted recording.
        assertEquals(listOf("Old valley walk"), awaitValue { list.recordingsFlow.value?.takeIf { l -> l.isNotEmpty() && l.none { it.title == "Yesterday's loop" } } }.map { it.title })
    }

    @Test
    fun anUnknownRecordingEndsInTheOverviewsErrorPath() {
        val viewModel = RecordingViewModel(backend.app)
        viewModel.callGetRecordingById("999999")
        assertTrue(awaitValue { viewModel.throwable.value }.message!!.isNotEmpty())
        assertNull(viewModel.recording.value)
    }

    @Test
    fun cropSlicesOnlyPerPointListsOfTheTracksLength() {
        val viewModel = RecordingCropViewModel(backend.app)
        viewModel.startIndex = 1
        viewModel.endIndex = 2
        assertEquals(listOf(20.0, 30.0), viewModel.sliceArrayByIndex(listOf(10.0, 20.0, 30.0, 40.0), 4))
        // A list of another length would not line up with the points, and a bad range slices nothing.
        assertNull(viewModel.sliceArrayByIndex(listOf(10.0, 20.0, 30.0), 4))
        viewModel.endIndex = 7
        assertNull(viewModel.sliceArrayByIndex(listOf(10.0, 20.0, 30.0, 40.0), 4))
    }

    @Test
    fun aRejectedUploadReportsTheServersMessageAndStaysPending() {
        val repository = RecordingsRepository(backend.app)
        // A trail the server does not know: it refuses the recording.
        val id = repository.recordingsDAO.insert(HikeRecording(created_at = System.currentTimeMillis(), trailId = "999999", clientId = "client-44"))
        (0..1).forEach { repository.locationsDAO.insert(point(id, it)) }

        val viewModel = RecordingPendingDataViewModel(backend.app)
        viewModel.uploadRecordingToServer(repository.recordingsDAO.getRecordingByIdSync(id)!!)
        assertTrue(awaitValue { viewModel.error.value }.isNotEmpty())
        assertEquals(listOf(id), repository.recordingsDAO.getAllNonUploadedRecordings().map { it.id })
    }
}
