package com.pelvotor.hiiker.recording

import android.app.Application
import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.clickLater
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitScreen
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.models.PopupMenuItems
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsGreenCenter
import com.pelvotor.hiiker.modules.dialogs.DialogDiscard
import com.pelvotor.hiiker.modules.dialogs.DialogSetVisibility
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.recordings.adapter.RecordingsAdapter
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Model
import com.pelvotor.hiiker.modules.plans.db.plannerV2.PlannerV2Repository
import com.pelvotor.hiiker.modules.settings.adapter.SettingsAdapter
import java.io.File
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Jobs 39-42 from the start: MainActivity from its launcher intent or a link the Router handles,
 * signed in on the sign-in stand-in, against the backend stand-in (SignedInStartRule's home seed: two
 * recordings of the user's own), reaching each screen the way a user does.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingsStartJobsTest {
    @get:Rule
    val backend = SignedInStartRule { homeSeed(it) }

    private val app: Application get() = backend.app

    @Before
    fun onlineDevice() {
        // The device's network reaches the internet (the app checks before deleting, cropping, editing).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Without the INTERNET capability, the active network does not count as reaching the
        // internet.
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /**
     * Ids of rows this test put in the device databases, removed after it; the server's seeded
     * recordings are never listed here.
     */
    private val localRecordings = mutableListOf<Long>()
    private val localPlans = mutableListOf<Long>()

    /** The recordings database outlives a test in this JVM: what a test kept on the device goes with it. */
    @After
    fun removeLocalData() {
        // Deletes only the rows this test made, one id at a time.
        localRecordings.forEach { RecordingsRepository(app).recordingsDAO.deleteRecording(it) }
        localPlans.forEach { PlannerV2Repository(app).deletePlanById(it) }
    }

    private fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
        // The exact 1080 by 20,000 px layout makes the list bind every row that fits, so a holder
        // exists without a window.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20_000)
        // Fails by timeout if the position never gets a holder.
        return awaitAdvancing { findViewHolderForAdapterPosition(position) }
    }

    /**
     * Lays out and checks every position on each retry, until a row whose name text equals the
     * given name is bound.
     */
    private fun RecyclerView.rowNamed(name: String): View = awaitAdvancing {
        (0 until (adapter?.itemCount ?: 0)).map { holder(it).itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.textViewName)?.text?.toString() == name }
    }

    /** The showing dialog of the given kind (others, such as the app's own prompts, may show meanwhile). */
    private inline fun <reified T : Dialog> dialog(): T = awaitAdvancing { ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing } }

    /** The list of the popup menu now showing (a window of its own). */
    private fun popupMenu(): ListView = awaitAdvancing {
        // A popup menu is a window root of its own, outside the activity's decor, so every root
        // the window manager knows is searched.
        val windows = WindowManagerGlobal.getInstance()
        windows.viewRootNames.mapNotNull { windows.getRootView(it) }.firstNotNullOfOrNull { it.findListView() }
    }

    private fun chooseFromMenu(label: Int) {
        val menu = popupMenu()
        // Matched by the localized title; first() throws if the menu has no such item.
        val position = (0 until menu.count).first { (menu.adapter.getItem(it) as PopupMenuItems).title == app.getString(label) }
        // A null view is allowed, and this still runs the list's item click listener for that
        // position.
        menu.performItemClick(null, position, position.toLong())
    }

    /**
     * An empty list counts as no list, so a menu that is still filling is waited for.
     */
    private fun View.findListView(): ListView? = when (this) {
        is ListView -> this.takeIf { it.adapter != null && it.count > 0 }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findListView() }
        else -> null
    }

    /** The user's recordings list, from the link to it, with [count] recordings loaded. */
    private fun openMyRecordings(main: MainActivity, count: Int): RecyclerView {
        val list = main.awaitScreen(R.id.recordedHikesFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        try {
            awaitAdvancing { titles(list).takeIf { it.size == count } }
        } catch (e: AssertionError) {
            throw AssertionError("the list shows ${titles(list)}", e)
        }
        return list
    }

    /**
     * Cells without a recording, such as the search row, are skipped, so indices here count
     * recordings only.
     */
    private fun titles(list: RecyclerView) = (list.adapter as? RecordingsAdapter)?.recordingCells.orEmpty().mapNotNull { it.recording?.title }

    private fun myRecordingsLink() = "https://trailapp.example/users/${backend.uid}/recordings"

    /** Opens the overview of the recording titled [title] from the list. */
    private fun openOverview(main: MainActivity, list: RecyclerView, title: String): View {
        // Adapter position 0 holds the search field, so a recording's position is its title index
        // plus one.
        clickLater(list.holder(1 + titles(list).indexOf(title)).itemView.findViewById(R.id.textViewName)!!)
        val overview = main.awaitScreen(R.id.recordingOverviewFragment).requireView()
        try {
            awaitAdvancing { overview.findViewById<TextView>(R.id.textViewTitle)!!.text.toString().takeIf { it == title } }
        } catch (e: AssertionError) {
            throw AssertionError("the overview shows ${overview.findViewById<TextView>(R.id.textViewTitle)!!.text}", e)
        }
        return overview
    }

    /** The recording as the server holds it now (off the main thread, which keeps running meanwhile). */
    private fun serverRecording(id: String): GetRecordedTrailsByIdQuery.Recording? {
        // The query runs on a pool thread and is polled, so the main looper keeps moving while the
        // server answers.
        val answer = CompletableFuture.supplyAsync {
            runBlocking {
                // NetworkOnly skips the normalized cache, so a change the app just made is read
                // from the server.
                Apollo.apolloClient(app).query(GetRecordedTrailsByIdQuery(id)).fetchPolicy(FetchPolicy.NetworkOnly).execute().data?.recording
            }
        }
        // get() is reached only once the answer is done, so it never blocks; it rethrows a failed
        // query.
        return awaitAdvancing { if (answer.isDone) answer else null }.get()
    }

    /** A recording kept only on the device: [points] fixes 333 m and 10 s apart. */
    private fun localRecording(title: String, points: Int): Long {
        val repository = RecordingsRepository(app)
        // Created now and public; the clientId follows from the title.
        val id = repository.recordingsDAO.insert(HikeRecording(created_at = System.currentTimeMillis(), title = title, clientId = "client-$title", isPublic = true))
        (0 until points).forEach { i ->
            repository.locationsDAO.insert(LocationRecord(
                id, -6.33, 53.01 + i * 0.003, 150.0 + i * 10, 1f, 3f, 0.5f, 0f, 0f, 5f, 0, 0.0, "gps",
                1_700_000_000_000 + i * 10_000L, i * 333f, false
            ))
        }
        // Registered for the After method to remove.
        localRecordings += id
        return id
    }

    /**
     * Stays null until the recording is on the server and has a server id.
     */
    private fun serverIdOf(localId: Long) = RecordingsRepository(app).recordingsDAO.getRecordingByIdSync(localId)?.serverId

    // job 42: the user's link opens their recordings; a search narrows them; a selected one is deleted
    @Test
    fun job42_myRecordingsAreListedSearchedAndDeleted() {
        val main = backend.launch(myRecordingsLink())
        val list = openMyRecordings(main, 2)
        // Both recordings from the seed, in this order.
        assertEquals(listOf("Yesterday's loop", "Old valley walk"), titles(list))

        // The search field is in the list's first row.
        list.holder(0).itemView.findViewById<EditText>(R.id.trailsTextSearch)!!.setText("valley")
        assertEquals(listOf("Old valley walk"), awaitAdvancing { titles(list).takeIf { it.size == 1 } })
        // Clearing the search brings back both recordings.
        list.holder(0).itemView.findViewById<EditText>(R.id.trailsTextSearch)!!.setText("")
        awaitAdvancing { titles(list).takeIf { it.size == 2 } }

        // A long press selects the first; delete asks, then the server drops it and the list reloads.
        list.holder(1).itemView.findViewById<View>(R.id.imageViewGradient)!!.performLongClick()
        // The delete button is on the list screen and acts on the long-pressed selection.
        clickLater(main.awaitScreen(R.id.recordedHikesFragment).requireView().findViewById(R.id.buttonDelete)!!)
        clickLater(dialog<DialogAlertOptions>().findViewById(R.id.buttonPositive)!!)
        awaitAdvancing { titles(list).takeIf { it == listOf("Old valley walk") } }
    }

    // job 40: a recording opened from the list shows its overview; it is made public, then deleted
    @Test
    fun job40_aRecordingsOverviewIsMadePublicThenDeleted() {
        val main = backend.launch(myRecordingsLink())
        val list = openMyRecordings(main, 2)
        // The server id is taken before the overview opens, so the server can be asked about it
        // afterwards.
        val id = (list.adapter as RecordingsAdapter).recordingCells.first { it.recording?.title == "Old valley walk" }.recording!!.id!!
        val overview = openOverview(main, list, "Old valley walk")

        clickLater(overview.findViewById(R.id.textViewChangePrivacy)!!)
        clickLater(dialog<DialogSetVisibility>().findViewById(R.id.radioButtonEveryone)!!)
        // takeIf returns null while public is still false, so the await keeps asking the server.
        awaitAdvancing { serverRecording(id)!!.public.takeIf { it } }

        // The menu's delete asks first.
        clickLater(overview.findViewById(R.id.imageViewMenu)!!)
        chooseFromMenu(R.string.delete_this_recording)
        clickLater(dialog<DialogDiscard>().findViewById(R.id.buttonDiscard)!!)
        // Back on the list, which the server now gives without it.
        awaitAdvancing { titles(openMyRecordings(main, 1)).takeIf { it == listOf("Yesterday's loop") } }
    }

    // job 39: the overview's "edit recording details" opens the save screen; a new title and privacy are saved
    @Test
    fun job39_aRecordingsDetailsAreSavedFromItsOverview() {
        val main = backend.launch(myRecordingsLink())
        val list = openMyRecordings(main, 2)
        val id = (list.adapter as RecordingsAdapter).recordingCells.first { it.recording?.title == "Old valley walk" }.recording!!.id!!
        val overview = openOverview(main, list, "Old valley walk")

        clickLater(overview.findViewById(R.id.imageViewMenu)!!)
        chooseFromMenu(R.string.edit_recording_details)
        val save = main.awaitScreen(R.id.recordingSaveFragment).requireView()
        // Waits until the form holds the current title before replacing it.
        awaitAdvancing { save.findViewById<EditText>(R.id.editTextName)!!.text.toString().takeIf { it == "Old valley walk" } }
        save.findViewById<EditText>(R.id.editTextName)!!.setText("Valley walk in the rain")
        clickLater(save.findViewById(R.id.textViewVisibility)!!)
        clickLater(dialog<DialogSetVisibility>().findViewById(R.id.radioButtonEveryone)!!)
        clickLater(save.findViewById(R.id.textViewSave)!!)

        // Saved: back on the list, and the server holds the new title, public.
        main.awaitScreen(R.id.recordedHikesFragment)
        // Polled until the server holds the new title.
        val saved = awaitAdvancing { serverRecording(id)?.takeIf { it.title == "Valley walk in the rain" } }
        assertTrue(saved.public)
    }

    // job 41: the overview's crop keeps a part of the track, which the server then holds
    @Test
    fun job41_aRecordingIsCroppedFromItsOverview() {
        // Five points, 0.003° of latitude (about 333 m) and 10 s apart: latitudes 53.010 to
        // 53.022, from 0 to 1332 m, over 40 s.
        val local = localRecording("Ridge walk", 5)
        val main = backend.launch(myRecordingsLink())
        // The list first sends what the server lacks.
        val list = openMyRecordings(main, 3)
        // Null until the upload is done, so the await is also what waits for it.
        val id = awaitAdvancing { serverIdOf(local) }
        val overview = openOverview(main, list, "Ridge walk")

        clickLater(overview.findViewById(R.id.imageViewMenu)!!)
        chooseFromMenu(R.string.crop_recording)
        val crop = main.awaitScreen(R.id.cropRecordingFragment).requireView()
        // Start half a kilometre in (one step), then save and confirm.
        clickLater(awaitAdvancing { crop.findViewById<View>(R.id.imageViewNextStart) })
        clickLater(crop.findViewById(R.id.textViewSave)!!)
        clickLater(dialog<DialogAlertOptionsGreenCenter>().findViewById(R.id.buttonPositive)!!)

        // Fewer than the original 5 points means the crop has reached the server.
        val cropped = awaitAdvancing { serverRecording(id)?.takeIf { FeatureCollection.fromJson(it.lineString!!).allPointsOnLine().size < 5 } }
        // Each remaining point keeps its timestamp, so the two counts must match.
        assertEquals(cropped.timeStamps!!.size, FeatureCollection.fromJson(cropped.lineString!!).allPointsOnLine().size)
    }
}
