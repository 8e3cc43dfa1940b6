/*
 * Drives MainActivity from a trail's link to the point where the planner edits a copy of that
 * trail held on the server, starting either from the overview's Customize button or from the map's
 * options. Each test launches through the rule, waits for a destination with await, and finds
 * views by walking the view tree with all. The server's plan list, read with myPlans, is the proof
 * that a copy exists. online must run before launch for the copy to go through; the offline test
 * skips it, and the guest test swaps in an anonymous user before launching.
 */
package com.pelvotor.hiiker.trail

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.LineString
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitRevenueCat
import com.pelvotor.hiiker.SignedInStartRule.Companion.destination
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.common.adapters.OverviewButtonsAdapter
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mapOptions.fragment.DialogFragmentMapOptions
import com.pelvotor.hiiker.modules.planner.fragment.PlannerFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 23 (../shared/survey/jobs.md section D) from the start: a trail copied into my plans, from
 * its overview's Customize button and from its map's options. Neither path checks Pro (the copy
 * is open to every signed-in user), so the user here has not paid; a guest or an offline device
 * is stopped before anything is copied.
 */
@RunWith(RobolectricTestRunner::class)
class TrailCopyJobsTest {
    @get:Rule
    val start = SignedInStartRule()

    /**
     * The trail's page as a deep link; the map test appends /map to open the trail's map screen
     * instead of its overview.
     */
    private val wicklowWay = "https://trailapp.example/trails/ireland/wicklow/wicklow-way"

    /** The device's active network reaches the internet (Robolectric's default network does not say so). */
    private fun online() {
        val connectivity = start.app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // This replaces the capabilities of the current active network only; a test that never
        // calls online keeps Robolectric's default network, which the offline test relies on.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /**
     * Polls until the top-level destination equals id. The idleAdvancing(1100) that follows gives
     * the new screen more main-looper time before any tap.
     */
    private fun MainActivity.await(id: Int) {
        awaitAdvancing { destination()?.takeIf { it == id } }
        idleAdvancing(1100)
    }

    /**
     * The safe cast turns a fragment of another type into null, so this also waits out the
     * previous screen. It also waits while the view is not yet created, instead of failing on
     * either.
     */
    private inline fun <reified F : Fragment> MainActivity.screen(): F = awaitAdvancing {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as? F)?.takeIf { it.view != null }
    }

    /**
     * Lists the view and all its descendants depth-first, parent before children, so callers can
     * search by type or text without ids.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** Taps the overview's button named [name] in its row of buttons. */
    private fun MainActivity.tapOverviewButton(name: String) {
        // Only a shown RecyclerView backed by OverviewButtonsAdapter counts, so a hidden row of
        // buttons elsewhere in the tree is skipped.
        val row = awaitAdvancing { window.decorView.all().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is OverviewButtonsAdapter && it.isShown } }
        // If no button has that name, indexOfFirst gives -1, and the wait below never finds a view
        // holder.
        val position = (row.adapter as OverviewButtonsAdapter).data.indexOfFirst { it.name == name }
        // Scrolling first makes the row bind the holder at that position, because
        // findViewHolderForAdapterPosition sees only bound holders.
        row.scrollToPosition(position)
        val button = awaitAdvancing { row.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.textViewButtonName) }
        button.performClick()
    }

    /** My plans' titles by id, as the server lists them (asked off the main thread). */
    private fun myPlans(): Map<String?, String?> {
        var plans: Map<String?, String?>? = null
        // The blocking query runs on its own thread while this thread polls plans through
        // awaitAdvancing. The caller gets the map only once that thread has assigned it.
        Thread {
            plans = runBlocking {
                // NetworkOnly skips Apollo's normalized cache, so the answer includes plans
                // created during this test.
                Apollo.apolloClient(start.app).query(GetAllPtv2PlannedTrailsQuery(1)).fetchPolicy(FetchPolicy.NetworkOnly)
                    .execute().data!!.ptv2PlannedTrails.associate { it.id to it.title }
            }
        }.start()
        return awaitAdvancing { plans }
    }

    /** The planner opened on the server's copy of the trail: the plan it edits and its line. */
    private fun MainActivity.assertPlannerEditsTheCopy() {
        await(R.id.plannerFragment)
        val planner = screen<PlannerFragment>()
        // single() requires exactly one plan, so a tap that made two copies, or none, fails here.
        val copy = myPlans().entries.single()
        assertEquals("Wicklow Way", copy.value)
        // The planner's planId must be the id the server gave the copy; it must not be the curated
        // trail itself.
        assertEquals(copy.key, planner.viewModel.planId)
        assertTrue(planner.viewModel.isCuratedTrailEdit)
        // The copied route arrives as LineStrings in the feature collection to restore. More than
        // one coordinate across them means a line was carried over, not a lone point.
        val lines = planner.viewModel.featureCollectionToRestore!!.features()!!.mapNotNull { it.geometry() as? LineString }
        assertTrue(lines.sumOf { it.coordinates().size } > 1)
    }

    @Test
    fun job23_customizeOnTheOverviewCopiesTheTrailIntoMyPlans_andOpensTheCopyInThePlanner() {
        online()
        val main = start.launch(wicklowWay)
        main.await(R.id.curatedTrailOverviewFragment)
        main.tapOverviewButton(start.app.getString(R.string.customize))
        main.assertPlannerEditsTheCopy()
    }

    @Test
    fun job23_theTrailMapsOptionEditsTheRouteInThePlanner() {
        online()
        val main = start.launch("$wicklowWay/map")
        main.await(R.id.curratedTrailOverviewMapFragment)
        val map = main.screen<Fragment>()
        // the option asks RevenueCat for the customer first
        awaitRevenueCat()
        map.requireView().findViewById<View>(R.id.buttonOptions)!!.performClick()
        // The options dialog lives in the map fragment's child manager; a non-null view means it
        // has been created.
        val options = awaitAdvancing { map.childFragmentManager.fragments.filterIsInstance<DialogFragmentMapOptions>().firstOrNull()?.view }
        idleAdvancing(1100)
        // The option is found by its localized text, since no view id is used for it.
        val option = awaitAdvancing { options.all().filterIsInstance<TextView>().firstOrNull { it.text == start.app.getString(R.string.edit_route_in_planner) } }
        option.performClick()
        main.assertPlannerEditsTheCopy()
    }

    @Test
    fun job23_offlineTheCopyIsRefused() {
        val main = start.launch(wicklowWay)
        main.await(R.id.curatedTrailOverviewFragment)
        main.tapOverviewButton(start.app.getString(R.string.customize))
        // Offline, the refusal comes as a dialog; the latest dialog counts only once it is
        // showing.
        val alert = awaitAdvancing { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(alert.window!!.decorView.all().any { it is TextView && it.text == start.app.getString(R.string.cannot_edit_offline) })
        // Still on the overview, and the server holds no plans: the refusal came before any copy
        // was made.
        assertEquals(R.id.curatedTrailOverviewFragment, main.destination())
        assertTrue(myPlans().isEmpty())
    }

    @Test
    fun job23_aGuestIsAskedToSignUpFirst() {
        online()
        // The signed-in user is replaced by an anonymous one before launch, and the wait makes
        // sure the anonymous user is current before the app starts.
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().signInAnonymously()
        awaitAdvancing { FirebaseAuth.getInstance().currentUser?.takeIf { it.isAnonymous } }
        val main = start.launch(wicklowWay)
        main.await(R.id.curatedTrailOverviewFragment)
        main.tapOverviewButton(start.app.getString(R.string.customize))
        // Reaching the welcome screen instead of the planner is the whole check here.
        main.await(R.id.welcomeV2Fragment)
    }
}
