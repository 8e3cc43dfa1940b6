/*
 * Drives the explore tab of a signed-in MainActivity through text search, filter chips, result
 * rows and the trail list, and checks where each tap leads. exploreTab launches the activity and
 * switches tabs; it must run first in each test because it sets activity. tapRow scrolls a list,
 * waits for the row to be bound and clicks a view inside it. textSearch and trailList wait on
 * whichever adapter the result list holds at that moment, which switches between trail results and
 * search-type results.
 */
package com.pelvotor.hiiker.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.SignedInStartRule.Companion.screen
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentFilters
import com.pelvotor.hiiker.modules.explore.adapter.ExploreSearchTypesAdapter
import com.pelvotor.hiiker.modules.explore.adapter.TrailsExploreAdapter
import com.pelvotor.hiiker.modules.explore.enums.Filter
import com.pelvotor.hiiker.modules.explore.fragment.ExploreFragment
import com.pelvotor.hiiker.modules.explore.models.FilterSelectedOptions
import com.pelvotor.hiiker.modules.explore.models.SearchableDocument
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Explore jobs (../shared/survey/jobs.md section C) from the start: MainActivity signed in, the
 * explore tab, then the search field, the filter chips, the result rows and the trail list, on the
 * backend and outside stand-ins (search and weather answer from the backend's seed).
 */
@RunWith(RobolectricTestRunner::class)
class ExploreJobsTest {
    /**
     * Each test gets a fresh backend rule, seeded through homeSeed, which supplies the signed-in
     * start and the data the assertions compare against.
     */
    @get:Rule
    val backend = SignedInStartRule { homeSeed(it) }

    private lateinit var activity: MainActivity

    private fun exploreTab(): ExploreFragment {
        activity = backend.launch()
        // The launch must land on home before the explore tab item is clicked.
        assertEquals(R.id.homeParentV2, activity.topLevelNavController!!.currentDestination!!.id)
        activity.findViewById<View>(R.id.exploreFragment)!!.performClick()
        // Waits, advancing the clock, until the screen shown is the explore fragment.
        return awaitAdvancing { activity.screen as? ExploreFragment }
    }

    private fun tapRow(list: RecyclerView, position: Int, id: Int = R.id.mainLayout) {
        list.scrollToPosition(position)
        // Looper time is moved on 1100 ms so the scroll lays out and over a second passes before
        // the click.
        idleAdvancing(1100)
        // The view holder exists only once the row is bound, so the wait repeats until it does.
        // The click goes to the given child view, mainLayout by default.
        awaitAdvancing { list.findViewHolderForAdapterPosition(position) }.itemView.findViewById<View>(id)!!.performClick()
    }

    private fun ExploreFragment.textSearch(text: String, found: (List<SearchableDocument>) -> Boolean): ExploreSearchTypesAdapter {
        // Typed once the map's own search of its area has come back (a new search cancels the last).
        trailList()
        binding.trailsTextSearch.requestFocus()
        binding.trailsTextSearch.setText(text)
        // The result list's adapter becomes a search-types adapter when text results come back.
        // The wait ends only when its data passes found, so results for an earlier query don't end
        // it.
        return awaitAdvancing { (binding.trailListRecyclerView.adapter as? ExploreSearchTypesAdapter)?.takeIf { found(it.data) } }
    }

    /**
     * Returns trail names from the trail adapter once done accepts them; until then the block
     * yields null and the wait goes on. Passing a stricter done therefore waits for a changed
     * list.
     */
    private fun ExploreFragment.trailList(done: (List<String>) -> Boolean = { it.isNotEmpty() }): List<String> =
        awaitAdvancing {
            (binding.trailListRecyclerView.adapter as? TrailsExploreAdapter)?.data?.map { it.name }?.takeIf(done)
        }

    @Test
    fun job14_textSearchOpensTheTrailFound() {
        val explore = exploreTab()
        // The region row must be among the results before the trail row is looked for in the same
        // list.
        val found = explore.textSearch("wicklow") { found -> found.any { it.type == "Region" && it.name == "Wicklow" } }.data

        // The trail's index in the search results is used as its adapter position.
        tapRow(explore.binding.trailListRecyclerView, found.indexOfFirst { it.type == "Trail" && it.name == "Wicklow Way" })
        awaitAdvancing { activity.topLevelNavController!!.currentDestination!!.takeIf { it.id == R.id.curatedTrailOverviewFragment } }
        // The trail overview is opened with the trail's id as its argument, "1" for this trail in
        // the seed.
        assertEquals("1", activity.topLevelNavController!!.currentBackStackEntry!!.arguments!!.getString("id"))
    }

    @Test
    fun job15_trailsInTheMapAreaNarrowedByAFilter() {
        val explore = exploreTab()
        val inArea = explore.trailList()
        assertTrue("Glendalough Spinc Loop" in inArea)
        // The heading is the count followed directly by the string resource, with no separator
        // added.
        assertEquals("${inArea.size}" + activity.getString(R.string.trails_in_this_area), explore.binding.textViewSuggested.text.toString())

        // More → loops only
        tapRow(explore.binding.recyclerViewFilters, Filter.MORE.ordinal, R.id.textViewFilter)
        // The chip's row position is the Filter enum's ordinal. The filters sheet opens as a child
        // fragment of the explore screen, and its view is awaited before the loop option is
        // clicked.
        val filters = awaitAdvancing { explore.childFragmentManager.fragments.filterIsInstance<DialogFragmentFilters>().firstOrNull()?.view }
        idleAdvancing(1100)
        filters.findViewById<View>(R.id.textViewLoop)!!.performClick()
        // The size test makes the wait last until the filter has taken effect; then only the
        // area's loop remains.
        assertEquals(listOf("Glendalough Spinc Loop"), explore.trailList { it.size < inArea.size })

        // Made again by the system (the activity recreated), a filters sheet has lost what it
        // filters and closes.
        DialogFragmentFilters.newInstance(Filter.MORE, FilterSelectedOptions(), WeakReference(explore)).show(activity.supportFragmentManager, "filters")
        // The sheet is given a little time to attach before the activity is recreated.
        idleAdvancing(200)
        backend.controller.recreate()
        idleAdvancing(1100)
        // The lookup is on the recreated activity from controller.get(), not on the old one held
        // in activity.
        assertNull(backend.controller.get().supportFragmentManager.findFragmentByTag("filters"))
    }

    @Test
    fun job16_aCountryFoundIsOutlinedAndShown() {
        val explore = exploreTab()
        val found = explore.textSearch("ireland") { found -> found.any { it.type == "Country" } }.data
        tapRow(explore.binding.trailListRecyclerView, found.indexOfFirst { it.type == "Country" && it.name == "Ireland" })
        // The outline shows as the polygon annotation manager holding at least one annotation.
        awaitAdvancing { explore.coordinator.polygonAnnotationManager!!.annotations.takeIf { it.isNotEmpty() } }
        val center = explore.mapView!!.mapboxMap.cameraState.center
        // This is a bounds check, not an exact centre: longitude -11 to -5.5 and latitude 51 to
        // 55.5.
        assertTrue("the map shows Ireland: $center", center.longitude() in -11.0..-5.5 && center.latitude() in 51.0..55.5)
    }

    @Test
    fun job16_job17_aTrailTappedShowsItsLineAndTheWeatherThere() {
        val explore = exploreTab()
        val trails = explore.trailList()
        tapRow(explore.binding.trailListRecyclerView, trails.indexOf("Glendalough Spinc Loop"))
        val card = explore.binding.layoutTrailCard
        // The card is filled asynchronously, so its name is awaited before its visibility and the
        // line are checked.
        awaitAdvancing { card.textViewTrailName.text.takeIf { it == "Glendalough Spinc Loop" } }
        assertEquals(View.VISIBLE, card.root.visibility)
        // The tapped trail's line is the single polyline annotation, and it has more than one
        // point.
        assertTrue(explore.coordinator.polylineAnnotationManager!!.annotations.single().points.size > 1)
        // Glendalough's station in the seed: 11.5 °C.
        awaitAdvancing { card.textViewTemperature.text.takeIf { it == "11.5 °C" } }
    }
}
