/*
 * Inflates the app's navigation graphs with a `NavInflater` on a Robolectric activity and checks
 * their structure without navigating. The `NavigatorProvider` has a graph navigator and a fragment
 * navigator registered, which is what inflation needs to resolve the graph's elements. One test
 * inflates the top-level menu to check that every tab is a fragment destination there. The other
 * maps each child graph to its start screen and checks that the screen exists in that graph.
 */
package com.pelvotor.hiiker

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.MenuInflater
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The navigation graphs inflate as NavHostFragment and setGraph read them (aapt1 keeps them under xml/). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationGraphTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val inflater = NavInflater(activity, NavigatorProvider().apply {
        addNavigator(NavGraphNavigator(this))
        // The tests only inflate and never navigate, so the container id is never used.
        addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
    })

    /**
     * Every call inflates the resource again; nothing is cached.
     */
    private fun graph(id: Int): NavGraph = inflater.inflate(id)

    @Test
    fun everyBottomTabIsATopLevelDestinationAndTheAppStartsAtTheSplash() {
        val top = graph(R.navigation.top_level_nav_graph)
        assertEquals(R.id.splashFragment, top.startDestinationId)
        // The `PopupMenu` only supplies an empty `Menu` to inflate into.
        val menu = PopupMenu(activity, View(activity)).menu
        // The app theme lets the menu's attributes resolve.
        MenuInflater(ContextThemeWrapper(activity, R.style.Theme_Hiiker)).inflate(R.menu.top_level_navigation_menu, menu)
        assertEquals(5, menu.size())
        for (i in 0 until menu.size()) {
            val tab = menu.getItem(i)
            // `findNode` gives null for an unknown id, and null is not a `Destination`, so a
            // missing tab fails with its title as the message.
            assertTrue("${tab.title}", top.findNode(tab.itemId) is FragmentNavigator.Destination)
        }
        // the record tab is the screen that hosts recording_fragment_nav_graph
        assertEquals(
            "com.pelvotor.hiiker.modules.recordingParent.fragment.RecordParentFragment",
            (top.findNode(R.id.recordFragment) as FragmentNavigator.Destination).className
        )
        // With `?.`, a missing action yields null and fails the comparison against the expected
        // destination.
        assertEquals(
            R.id.downloadCustomMapAreaFragment,
            top.getAction(R.id.action_mapStyles_to_regions_download)?.destinationId
        )
    }

    @Test
    fun eachChildGraphStartsAtItsHostsFirstScreen() {
        mapOf(
            R.navigation.home_nav_graph to R.id.homeActivityFragment,
            R.navigation.onboarding_nav_graph to R.id.onboardingSelectPhotoFragment,
            R.navigation.currated_trail_overview_graph to R.id.curratedTrailReviewsFragment,
            R.navigation.park_overview_graph to R.id.parkHikingTrailsFragment,
            R.navigation.waypoints_nav_graph to R.id.waypointsFragment,
            R.navigation.waypoints_details_nav_graph to R.id.waypointDetailsFragment,
            R.navigation.recording_fragment_nav_graph to R.id.recordingNewTrailFragment,
        ).forEach { (graphId, start) ->
            val graph = graph(graphId)
            // The resource name labels which graph failed.
            assertEquals(activity.resources.getResourceName(graphId), start, graph.startDestinationId)
            // A start id that names no node in the graph would still compare equal above; this
            // check catches that.
            assertNotNull(graph.findNode(start))
        }
    }
}
