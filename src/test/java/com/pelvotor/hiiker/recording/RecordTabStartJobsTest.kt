package com.pelvotor.hiiker.recording

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.allFragments
import com.pelvotor.hiiker.SignedInStartRule.Companion.clickLater
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitRevenueCat
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitScreen
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.liveLocator.fragment.DialogFragmentLiveLocator
import com.pelvotor.hiiker.modules.liveLocator.managers.LiveLocatorDataManager
import com.pelvotor.hiiker.modules.liveLocator.fragment.DialogLiveLocatorDelegate
import java.lang.ref.WeakReference
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.plannedTrailsRecording.adapter.PlannedTrailsForRecordingAdapter
import com.pelvotor.hiiker.modules.plannedTrailsRecording.fragment.DialogFragmentSelectPlannedTrail
import com.pelvotor.hiiker.modules.purchase.fragment.DialogFragmentPurchasePage
import com.pelvotor.hiiker.modules.recordingNew.fragment.RecordingNewTrailFragment
import com.pelvotor.hiiker.modules.recordingParent.fragment.RecordParentFragment
import com.pelvotor.hiiker.modules.recordingParent.service.RecordingService
import com.pelvotor.hiiker.modules.recordings.adapter.RecordingsAdapter
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import com.pelvotor.hiiker.modules.settings.adapter.SettingsAdapter
import com.pelvotor.hiiker.modules.trackedTrailsRecording.adapter.TrackedTrailsForRecordingAdapter
import com.pelvotor.hiiker.modules.trackedTrailsRecording.fragment.DialogFragmentSelectTrackedTrail
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/**
 * The record tab's jobs from the start, through SignedInStartRule: MainActivity from the launcher
 * intent for the signed-in user, then the record tab (job 37 to the end: finish, save, my
 * recordings; job 69: the record screen's live locator for an unpaid user) or the profile's
 * settings (job 43: the Data screen retries an unsynced recording), on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RecordTabStartJobsTest {
    // The user has a plan and a recording on the server.
    @get:Rule
    val start: SignedInStartRule = SignedInStartRule { seed ->
        val uid = start.user(seed)["uid"]
        seed["plans"] = listOf(mapOf(
            "title" to "Lakes in two days", "user" to uid, "plannedToHikeOn" to Instant.now().plus(2, ChronoUnit.DAYS).toString(),
            "lines" to listOf("LINESTRING Z (-6.33 53.01 150, -6.32 53.02 300, -6.30 53.03 420)"),
        ))
        seed["recordings"] = listOf(mapOf(
            "title" to "Yesterday's loop", "user" to uid, "createdAt" to Instant.now().minus(1, ChronoUnit.DAYS).toString(),
            "elapsedSeconds" to 3600, "lineString" to "LINESTRING Z (-6.33 53.01 150, -6.32 53.02 300)",
        ))
    }
    private val app get() = start.app
    private val services = mutableListOf<ServiceController<RecordingService>>()

    /** The rule closes the app; what this test started or kept besides goes with it. */
    @After
    fun stopWhatTheTestStarted() {
        services.forEach { it.destroy() }
        RecordingsRepository(app).recordingsDAO.deleteAllRecordings()
        LiveLocatorDataManager.sessionId = null
        LiveLocatorDataManager.liveLocatorSession.value = null
    }

    private fun launch(): MainActivity {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.FOREGROUND_SERVICE_LOCATION
        )
        MeasurementPref.setPreference(app, MeasurementPref.KilometersMeters)
        return start.launch()
    }

    /** The device's network reaches the internet from now on (the app checks before it syncs). */
    private fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /** The record tab, as a user taps it; its child (a new recording) once its map is up. */
    private fun MainActivity.openRecordTab(): RecordingNewTrailFragment {
        findViewById<View>(R.id.recordFragment)!!.performClick()
        val parent = awaitAdvancing { current() as? RecordParentFragment }
        val child = awaitAdvancing {
            val host = parent.childFragmentManager.findFragmentById(R.id.recordingParentNavController)
            (host?.childFragmentManager?.primaryNavigationFragment as? RecordingNewTrailFragment)?.takeIf { it.mapView?.parent != null }
        }
        idleAdvancing(1100)
        return child
    }

    private fun MainActivity.current(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)?.childFragmentManager?.primaryNavigationFragment

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20_000)
        return awaitAdvancing { findViewHolderForAdapterPosition(position) }.itemView
    }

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
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
        idleAdvancing(50)
    }

    /** The recording service the tracker started, run as the system runs it. */
    private fun startedService(): ServiceController<RecordingService> {
        val started = awaitAdvancing { shadowOf(app).nextStartedService }
        assertEquals(RecordingService::class.java.name, started.component!!.className)
        return Robolectric.buildService(RecordingService::class.java, started).create().startCommand(0, 1).also { services += it }
    }

    /** Pause is pressed and held for its two seconds. */
    private fun holdToPause(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idleAdvancing(2_300)
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        idleAdvancing(100)
    }

    /** The text of the latest toast (the app's toasts carry their own text view). */
    private fun latestToast(): String? {
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        return ShadowToast.getLatestToast()?.view?.let { texts(it).firstOrNull() }
    }

    // job 37, to its end: a recording made on the record tab is finished, named and saved, and the
    // user finds it in their recordings
    @Test
    fun job37_aFinishedRecordingIsSavedAndFoundInMyRecordings() {
        online()
        val main = launch()
        val screen = main.openRecordTab().requireView()
        screen.findViewById<View>(R.id.textViewStartRecording)!!.performClick()
        startedService()
        fix(53.0100, -6.3300, 150.0)
        fix(53.0110, -6.3300, 170.0)
        fix(53.0120, -6.3300, 200.0)
        holdToPause(screen.findViewById(R.id.textViewPause)!!)
        clickLater(screen.findViewById(R.id.layoutFinish)!!)

        val save = main.awaitScreen(R.id.recordingSaveFragment).requireView()
        save.findViewById<EditText>(R.id.editTextName)!!.setText("Morning on the ridge")
        clickLater(save.findViewById(R.id.textViewSave)!!)

        // Saved: the user's recordings open, and the new one is among them, as the server gives it.
        val list = main.awaitScreen(R.id.recordedHikesFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val titles = { (list.adapter as? RecordingsAdapter)?.recordingCells.orEmpty().mapNotNull { it.recording?.title } }
        try {
            awaitAdvancing { titles().takeIf { "Morning on the ridge" in it } }
        } catch (e: AssertionError) {
            throw AssertionError("my recordings show ${titles()}", e)
        }
        assertTrue(RecordingsRepository(app).recordingsDAO.getAllNonUploadedRecordings().isEmpty())
    }

    // job 69: the record screen's live locator: sharing is Pro; an unpaid user who turns it on is
    // sent to the purchase page; the sheet closes and no session starts
    @Test
    fun job69_theRecordScreensLiveLocatorSendsAnUnpaidUserToThePurchasePage() {
        val main = launch()
        val child = main.openRecordTab()
        clickLater(child.requireView().findViewById(R.id.liveLocatorButton)!!)

        val sheet = awaitAdvancing { main.allFragments().filterIsInstance<DialogFragmentLiveLocator>().firstOrNull()?.view }
        val toggle = sheet.findViewById<SwitchCompat>(R.id.toggleShareLocation)!!
        // the purchase page asks RevenueCat for the customer first
        awaitRevenueCat()
        idleAdvancing(1100)
        toggle.performClick()

        awaitAdvancing { main.allFragments().firstOrNull { it is DialogFragmentPurchasePage } }
        awaitAdvancing { main.allFragments().none { it is DialogFragmentLiveLocator }.takeIf { it } }
        assertFalse(toggle.isChecked)
        assertNull(LiveLocatorDataManager.liveLocatorSession.value)
    }

    // job 69: the live location sheet, before its session has come and made again by the system
    @Test
    fun theLiveLocatorSheetWaitsForItsSessionAndOutlivesARecreation() {
        val main = launch()
        val child = main.openRecordTab()
        // A session id is known, its session has not come yet: the map link opens nothing.
        LiveLocatorDataManager.sessionId = "not-loaded"
        clickLater(child.requireView().findViewById(R.id.liveLocatorButton)!!)
        val sheet = awaitAdvancing { main.allFragments().filterIsInstance<DialogFragmentLiveLocator>().firstOrNull()?.view }
        idleAdvancing(1100)
        sheet.findViewById<View>(R.id.textViewViewOnMap)!!.performClick()
        awaitAdvancing { main.allFragments().none { it is DialogFragmentLiveLocator }.takeIf { it } }

        // Made again by the system (the activity recreated), a sheet shows a session started later.
        LiveLocatorDataManager.sessionId = null
        DialogFragmentLiveLocator.newInstance(arrayListOf(), WeakReference<DialogLiveLocatorDelegate>(null)).show(main.supportFragmentManager, "live")
        idleAdvancing(200)
        start.controller.recreate()
        val again = awaitAdvancing { (start.controller.get().supportFragmentManager.findFragmentByTag("live") as? DialogFragmentLiveLocator)?.view }
        val slug = startedLiveLocatorSession()
        awaitAdvancing { again.findViewById<TextView>(R.id.textViewLink)!!.text.toString().takeIf { it.contains(slug) } }
    }

    // job 43: a recording the device could not send (offline at the start) is sent again from the
    // profile's settings › Data › local recordings; the server then holds it
    @Test
    fun job43_settingsDataSendsAnUnsyncedRecordingAgain() {
        val repository = RecordingsRepository(app)
        val id = repository.recordingsDAO.insert(HikeRecording(
            created_at = System.currentTimeMillis(), title = "Evening loop", elapsedTimeMs = 20_000, clientId = "client-43", isPublic = true
        ))
        (0..2).forEach { i ->
            repository.locationsDAO.insert(LocationRecord(
                id, -6.33, 53.01 + i * 0.001, 150.0 + i * 10, 1f, 3f, 0.5f, 0f, 0f, 5f, 0, 0.0, "gps",
                1_700_000_000_000 + i * 10_000L, i * 111f, false
            ))
        }
        val main = launch()
        assertNull(repository.recordingsDAO.getRecordingByIdSync(id)!!.serverId)
        online()

        val local = main.openRecordingData()
        val row = local.row(0)
        assertEquals("Evening loop", row.findViewById<TextView>(R.id.textViewName)!!.text.toString())
        clickLater(row.findViewById(R.id.imageViewSync)!!)

        val serverId = awaitAdvancing { repository.recordingsDAO.getRecordingByIdSync(id)!!.serverId }
        val answer = CompletableFuture.supplyAsync {
            runBlocking { Apollo.apolloClient(app).query(GetRecordedTrailsByIdQuery(serverId)).fetchPolicy(FetchPolicy.NetworkOnly).execute().data?.recording }
        }
        assertEquals("Evening loop", awaitAdvancing { if (answer.isDone) answer else null }.get()?.title)
        assertEquals(app.getString(R.string.synced), awaitAdvancing { latestToast()?.takeIf { it == app.getString(R.string.synced) } })
        // The page lists it as synced now.
        assertEquals(View.VISIBLE, local.row(0).findViewById<View>(R.id.imageViewSynced)!!.visibility)
    }

    /** Settings › Data › recordings, as the user opens it; its list of local recordings. */
    private fun MainActivity.openRecordingData(): RecyclerView {
        findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.profileV1Fragment
        clickLater(awaitScreen(R.id.profileV1Fragment).requireView().findViewById(R.id.imageViewSettings)!!)
        val settings = awaitScreen(R.id.settingsFragment).requireView().findViewById<RecyclerView>(R.id.recyclerViewSettings)!!
        val data = awaitAdvancing { (settings.adapter as SettingsAdapter).data.indexOf(app.getString(R.string.data)).takeIf { it >= 0 } }
        clickLater(settings.row(data).findViewById(R.id.mainLayout)!!)
        clickLater(awaitScreen(R.id.pendingDataFragment).requireView().findViewById(R.id.recordingDataLayout)!!)
        return awaitScreen(R.id.recordingDataFragment).requireView().findViewById(R.id.recyclerViewLocalRecordings)!!
    }

    // job 43: deleting an old recording there leaves the recording service with the hike being recorded
    @Test
    fun deletingAStoredRecordingKeepsTheHikeBeingRecorded() {
        val repository = RecordingsRepository(app)
        val old = repository.recordingsDAO.insert(HikeRecording(
            created_at = System.currentTimeMillis(), title = "Old walk", clientId = "client-old", recordingEndedAt = System.currentTimeMillis()
        ))
        val recording = repository.recordingsDAO.insert(HikeRecording(created_at = System.currentTimeMillis(), title = "Being recorded", clientId = "client-now"))
        val local = launch().openRecordingData()
        val row = (0..1).map { local.row(it) }.first { it.findViewById<TextView>(R.id.textViewName)!!.text.toString() == "Old walk" }
        clickLater(row.findViewById(R.id.deleteOption)!!)
        clickLater(awaitAdvancing { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonDiscard) })

        assertNull(repository.recordingsDAO.getRecordingByIdSync(old))
        assertNotNull(repository.recordingsDAO.getRecordingByIdSync(recording))
        assertNull(shadowOf(app).nextStoppedService)
    }

    // job 38: the record screen's options offer the user's own recordings and plans to follow
    // (following one: RecordingTrailStartJobsTest)
    @Test
    fun job38_theRecordOptionsOfferTheUsersRecordingsAndPlansToFollow() {
        val main = launch()
        val child = main.openRecordTab()
        clickLater(child.requireView().findViewById(R.id.imageViewOptions)!!)
        val options = awaitAdvancing { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.recordedRouteLayout) != null } }

        clickLater(options.findViewById(R.id.recordedRouteLayout)!!)
        val recordings = awaitAdvancing { main.allFragments().filterIsInstance<DialogFragmentSelectTrackedTrail>().firstOrNull()?.view }
            .findViewById<RecyclerView>(R.id.recyclerViewTrackedTrails)!!
        assertEquals(listOf("Yesterday's loop"), awaitAdvancing {
            (recordings.adapter as TrackedTrailsForRecordingAdapter).data.map { it.recording.title }.takeIf { it.isNotEmpty() }
        })
        clickLater(recordings.rootView.findViewById(R.id.textViewBack)!!)

        clickLater(options.findViewById(R.id.plannedRouteLayout)!!)
        val plans = awaitAdvancing { main.allFragments().filterIsInstance<DialogFragmentSelectPlannedTrail>().firstOrNull()?.view }
            .findViewById<RecyclerView>(R.id.recyclerViewPlannedTrails)!!
        assertEquals(listOf("Lakes in two days"), awaitAdvancing {
            (plans.adapter as PlannedTrailsForRecordingAdapter).data.map { it.title }.takeIf { it.isNotEmpty() }
        })
    }
}
