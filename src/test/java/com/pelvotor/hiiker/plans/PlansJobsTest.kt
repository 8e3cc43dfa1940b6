package com.pelvotor.hiiker.plans

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.pelvotor.hiiker.DestroyAllPtv2PlannedTrailListQuery
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.findText
import com.pelvotor.hiiker.SignedInStartRule.Companion.OTHER_USER
import com.pelvotor.hiiker.SignedInStartRule.Companion.SHARED_PLAN_SLUG
import com.pelvotor.hiiker.SignedInStartRule.Companion.allFragments
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitRevenueCat
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitScreen
import com.pelvotor.hiiker.SignedInStartRule.Companion.destination
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.SavedCenter
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.dialogs.DialogNoConnectionPlan
import com.pelvotor.hiiker.modules.planOverview.fragment.PlanOverviewFragment
import com.pelvotor.hiiker.modules.plans.fragment.PlansFragment
import com.pelvotor.hiiker.modules.publicRecordings.fragment.PublicRecordingsFragment
import com.pelvotor.hiiker.modules.publicTrail.fragment.PublicTrailFragment
import com.pelvotor.hiiker.modules.publicUser.fragment.PublicUserFragment
import com.pelvotor.hiiker.modules.purchase.fragment.DialogFragmentPurchasePage
import com.pelvotor.hiiker.modules.planner.fragment.PlannerFragment
import com.pelvotor.hiiker.modules.savePlan.fragment.SavePlanFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
 * Plan and public-content jobs (../shared/survey/jobs.md sections G and J) from the start:
 * MainActivity, signed in, opened by the link or file a user opens, on the backend and outside
 * stand-ins; then the buttons a user taps on the screens it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class PlansJobsTest {
    @get:Rule
    val start = SignedInStartRule { homeSeed(it) }
    private val app get() = start.app

    /** The device is online: its active network reaches the internet. */
    @Before
    fun online() {
        // This runs before every test. The offline test below undoes it by giving the active
        // network capabilities without internet.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /** My plans on the server, their titles (asked on another thread while the main looper runs). */
    private fun myPlanTitles(): List<String?> {
        // This stays null until the worker thread writes the titles. awaitAdvancing keeps running
        // the main looper and retries until it is non-null.
        var titles: List<String?>? = null
        Thread {
            titles = runBlocking {
                // NetworkOnly skips the normalized cache, so the titles are what the server holds
                // now, not what an earlier query left behind.
                Apollo.apolloClient(app).query(GetAllPtv2PlannedTrailsQuery(1))
                    .fetchPolicy(FetchPolicy.NetworkOnly).execute().data!!.ptv2PlannedTrails.map { it.title }
            }
        }.start()
        return awaitAdvancing { titles }
    }

    /** The planner from its link, over Glendalough (the map camera the app saved last). */
    private fun openPlanner(): PlannerFragment {
        // The planner opens over the last camera the app saved, so this centre decides where the
        // two long presses land.
        val center = SavedCenter(LatLng(53.01, -6.33), 14.0, 0.0, 0.0)
        // This uses commit, not apply, so the centre is written before the launch below reads it.
        getSharedPreferences(app).edit().putString("SavedCenter", Gson().toJson(center)).commit()
        return start.launch("https://trailapp.example/planner").awaitScreen(R.id.plannerFragment) as PlannerFragment
    }

    /** Two markers put down by long presses, and the line the planner draws between them. */
    private fun PlannerFragment.drawTwoPoints() {
        // Long presses must wait until the map is laid out and its style has loaded. With width 0,
        // both presses would land at (0, 0).
        val map = awaitAdvancing { mapView?.takeIf { it.width > 0 && it.mapboxMap.getStyle() != null } }
        // The presses are fractions of the map size, so the two markers stay apart on any screen
        // size: on 1000 x 800, (300, 480) and (700, 320).
        map.longPress(map.width * 0.3f, map.height * 0.6f)
        map.longPress(map.width * 0.7f, map.height * 0.4f)
        // A line with more than one point shows that routing between the markers has finished.
        awaitAdvancing { viewModel.featureCollectionLiveData.value?.allPointsOnLine()?.takeIf { it.size > 1 } }
    }

    @Test
    fun job44_planARouteOnTheMap() {
        val planner = openPlanner()
        planner.drawTwoPoints()
        assertEquals(2, planner.viewModel.markers.size)
        // the route's stats, through the routing stand-in
        awaitAdvancing { planner.binding.textViewDistance.text.toString().takeIf { it.isNotEmpty() && !it.startsWith("0") } }

        // undo takes the last marker away again
        planner.binding.textViewUndo.performClick()
        awaitAdvancing { planner.viewModel.markers.takeIf { it.size == 1 } }
    }

    @Test
    fun job44_aGpxFileOpensInThePlanner() {
        // The file has three track points. The assertion below expects the planner's line to keep
        // all three, with the first and last as markers.
        val gpx = File(app.cacheDir, "glen.gpx").apply {
            writeText("""<?xml version="1.0"?><gpx version="1.1" creator="test"><metadata><name>Glen loop</name></metadata>
                <trk><name>Glen loop</name><trkseg><trkpt lat="53.010" lon="-6.330"><ele>150</ele></trkpt><trkpt lat="53.015" lon="-6.320"><ele>260</ele></trkpt><trkpt lat="53.020" lon="-6.310"><ele>300</ele></trkpt></trkseg></trk></gpx>""")
        }
        // With the GPX MIME type, the view intent routes the file to the planner, not to the link
        // handling.
        val planner = start.launch(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(gpx), "application/gpx+xml")).awaitScreen(R.id.plannerFragment) as PlannerFragment
        // the file's track is the planner's route, its ends the markers A and B
        awaitAdvancing { planner.viewModel.markers.takeIf { it.size == 2 } }
        // This is one line point per trkpt in the file above.
        assertEquals(3, planner.viewModel.featureCollectionLiveData.value!!.allPointsOnLine().size)
    }

    @Test
    fun job45_saveAPlanFromThePlanner() {
        val planner = openPlanner()
        planner.drawTwoPoints()
        // This waits out the click debounce window. A tap sooner after the last input is ignored.
        idleAdvancing(1100)
        planner.binding.textViewSave.performClick()

        val save = start.controller.get().awaitScreen(R.id.savePlanFragment) as SavePlanFragment
        save.binding.editTextName.setText("Glen in the morning")
        save.binding.textViewSave.performClick()
        // Saving is asynchronous, so poll the server until the new title appears.
        awaitAdvancing { myPlanTitles().takeIf { "Glen in the morning" in it } }
    }

    @Test
    fun job45_offlineTheSaveGoesOnPastTheNoConnectionNotice() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Capabilities without NET_CAPABILITY_INTERNET make the device offline for this test only.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val planner = openPlanner()
        planner.drawTwoPoints()
        idleAdvancing(1100)
        planner.binding.textViewSave.performClick()
        // the planner tells that saving needs a connection; continue opens the save screen all the same
        val notice = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogNoConnectionPlan }
        idleAdvancing(1100)
        notice.findViewById<View>(R.id.buttonContinue)!!.performClick()
        start.controller.get().awaitScreen(R.id.savePlanFragment)
    }

    /** The list of my plans, from the link a user opens (their own planned-trails page). */
    private fun openMyPlans(): Pair<MainActivity, PlansFragment> {
        val main = start.launch("https://trailapp.example/users/${start.uid}/planned-trails")
        val screen = main.awaitScreen(R.id.plannedHikesFragment) as PlansFragment
        // the newest first (the screen has room for one row)
        awaitAdvancing { screen.view }.awaitText("Last year's coast walk")
        idleAdvancing(1100)
        return main to screen
    }

    @Test
    fun job46_listSearchAndDeleteMyPlans() {
        val (main, plans) = openMyPlans()
        // the search row asks the server
        plans.searchTrails("Ridge")
        // Both conditions are needed. Seeing only the match could be the unfiltered list still on
        // show, and only the absent plan could be a list still loading.
        awaitAdvancing { plans.requireView().takeIf { it.findText("Ridge next month") != null && it.findText("Last year's coast walk") == null } }
        val row = plans.requireView().awaitText("Ridge next month")

        // a long press selects a plan; delete, and yes
        (row.parent as View).findViewById<View>(R.id.imageViewGradient)!!.performLongClick()
        idleAdvancing(1100)
        plans.requireView().findViewById<View>(R.id.buttonDelete)!!.performClick()
        val dialog = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogAlertOptions }
        idleAdvancing(1100)
        dialog.findViewById<View>(R.id.buttonPositive)!!.performClick()
        awaitAdvancing { myPlanTitles().takeIf { "Ridge next month" !in it } }
        // Only the selected plan is deleted. The other plan stays on the server.
        assertTrue("Last year's coast walk" in myPlanTitles())
        // After deleting, the user is still on the plans list.
        main.awaitScreen(R.id.plannedHikesFragment) as PlansFragment
    }

    @Test
    fun job46_pullingToRefreshWithAllMyPlansGoneShowsNoPlans() {
        val (_, plans) = openMyPlans()
        // all my plans deleted on the server (from elsewhere)
        Thread { runBlocking { Apollo.apolloClient(app).query(DestroyAllPtv2PlannedTrailListQuery()).execute() } }.start()
        awaitAdvancing { myPlanTitles().takeIf { it.isEmpty() } }

        // the refresh a pull on the list runs: the empty result ends the shimmer and shows the no-plans layout
        plans.clearAndGetPlans()
        plans.requireView().awaitText(app.getString(R.string.no_hikes_available))
        // An empty result must still end the loading shimmer, or it would stay over the no-plans
        // layout.
        assertEquals(View.GONE, plans.requireView().findViewById<View>(R.id.shimmerLayout)!!.visibility)
    }

    /** A plan's overview, from its row in my plans. */
    private fun openOverview(title: String): Pair<MainActivity, PlanOverviewFragment> {
        val (main, plans) = openMyPlans()
        plans.requireView().awaitText(title).performClick()
        val overview = main.awaitScreen(R.id.planOverviewFragment) as PlanOverviewFragment
        // This checks that the overview loaded the plan whose row was tapped, not some other plan.
        assertEquals(title, awaitAdvancing { overview.viewModel.plannedHike.value }.title)
        idleAdvancing(1100)
        return main to overview
    }

    @Test
    fun job47_planOverviewAndItsPrivacy() {
        val (_, overview) = openOverview("Last year's coast walk")
        // The overview's chart and map read the plan's line.
        assertTrue(overview.viewModel.featureCollection!!.features()!!.isNotEmpty())
        // The seeded plan starts public, so switching it to private below is a real change.
        assertTrue(overview.viewModel.plannedHike.value!!.public!!)

        overview.viewModel.updatePrivacy(false)
        awaitAdvancing { overview.viewModel.plannedHike.value?.takeIf { it.public == false } }
    }

    @Test
    fun job48_printingAPlanAsksAnUnpaidUserToBuyProPlus() {
        val (main, overview) = openOverview("Last year's coast walk")
        // the overview's buttons scroll sideways, Print among them
        val buttons = overview.requireView().findViewById<RecyclerView>(R.id.recyclerViewButtons)!!
        // A RecyclerView only binds rows near the visible area, so scroll to the end before
        // looking for Print.
        buttons.scrollToPosition(buttons.adapter!!.itemCount - 1)
        // the purchase page asks RevenueCat for the customer first
        awaitRevenueCat()
        overview.requireView().awaitText(app.getString(R.string.print)).performClick()
        // Unpaid on RevenueCat, the user is sent to the purchase page. The print map screen does not open.
        awaitAdvancing { main.allFragments().firstOrNull { it is DialogFragmentPurchasePage } }
        idleAdvancing(1100)
        // The print screen did not open. The purchase page sits over the overview, which is still
        // the destination.
        assertEquals(R.id.planOverviewFragment, main.destination())
    }

    @Test
    fun job64_anotherUsersProfileAndTheirRecordings() {
        val profile = start.launch("https://trailapp.example/users/$OTHER_USER").awaitScreen(R.id.publicUserFragment) as PublicUserFragment
        profile.requireView().awaitText("Ana")

        val recordings = start.launch("https://trailapp.example/users/$OTHER_USER/recordings").awaitScreen(R.id.publicRecordingsFragment) as PublicRecordingsFragment
        recordings.requireView().awaitText("Ana's morning hike")
    }

    @Test
    fun job65_aSharedPlanIsCopiedToMyPlans() {
        // Ana's plan, from the link she shared; it opens in the shared plan screen
        val main = start.launch("https://trailapp.example/planned-trails/$SHARED_PLAN_SLUG")
        val shared = main.awaitScreen(R.id.publicTrailFragment) as PublicTrailFragment
        shared.requireView().awaitText("Ana's summit plan")
        // Without this baseline, the later poll could pass on a plan that was already in my list.
        assertTrue("not mine before it is saved", "Ana's summit plan" !in myPlanTitles())

        idleAdvancing(1100)
        shared.requireView().findViewById<View>(R.id.textViewSave)!!.performClick()
        awaitAdvancing { myPlanTitles().takeIf { "Ana's summit plan" in it } }
    }

    @Test
    fun job65_aSharedRecordingIsCopiedToMyPlans() {
        // Ana's recordings, from her recordings link; her hike opens in the shared screen, saved as a plan of mine
        val main = start.launch("https://trailapp.example/users/$OTHER_USER/recordings")
        val recordings = main.awaitScreen(R.id.publicRecordingsFragment) as PublicRecordingsFragment
        val row = awaitAdvancing(60_000) { recordings.view?.findText("Ana's morning hike") }
        idleAdvancing(1100)
        row.performClick()
        val shared = main.awaitScreen(R.id.publicTrailFragment) as PublicTrailFragment
        shared.requireView().awaitText("Ana's morning hike")
        assertTrue("Ana's morning hike" !in myPlanTitles())

        idleAdvancing(1100)
        shared.requireView().findViewById<View>(R.id.textViewSave)!!.performClick()
        awaitAdvancing { myPlanTitles().takeIf { "Ana's morning hike" in it } }
    }

    companion object {
        /** The texts on show under this view. */
        fun View.texts(): List<String> = when (this) {
            is TextView -> if (isShown && !text.isNullOrEmpty()) listOf(text.toString()) else emptyList()
            is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
            else -> emptyList()
        }

        /** Waits for the text on show under the view; failing, tells what is on show. */
        fun View.awaitText(text: String): TextView = try {
            awaitAdvancing { findText(text) }
        } catch (e: AssertionError) {
            // The original timeout is kept as the cause. The texts on show tell what the screen
            // held instead.
            throw AssertionError("no \"$text\" on show; texts ${texts()}", e)
        }

        /** A finger held on the view at (x, y) past the long-press time, then lifted. */
        fun View.longPress(x: Float, y: Float) {
            // Down and up share the same down time, so the view sees one gesture.
            val down = SystemClock.uptimeMillis()
            dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            // Advancing the clock lets the posted long-press check run before the finger is
            // lifted.
            idleAdvancing(800)
            dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        }
    }
}
