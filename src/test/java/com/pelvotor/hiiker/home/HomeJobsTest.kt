/*
 * Drives the home tab's jobs through a signed-in MainActivity that the rule launches on a backend
 * seeded by homeSeed. Most tests open a home page through the tab strip, wait for its list to
 * fill, tap a row and then check the top-level nav controller's destination and the arguments of
 * its back stack entry. Other tests build a view model directly on the rule's app and read its
 * flows without any screen. The helpers share the lateinit activity, so openHomeTab must run
 * before homePage, tap-driven checks or destination are used.
 */
package com.pelvotor.hiiker.home

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.OTHER_USER
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitValue
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.SignedInStartRule.Companion.screen
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.home.adapters.HomeActivityAdapter
import com.pelvotor.hiiker.modules.home.adapters.NearbyPopularTrailsAdapter
import com.pelvotor.hiiker.modules.home.cellType.HomeActivityCellType
import com.pelvotor.hiiker.modules.home.enums.CommunityHikesType
import com.pelvotor.hiiker.modules.home.enums.RecordedHikesFilterType
import com.pelvotor.hiiker.modules.home.fragments.HomeV2ActivityFragment
import com.pelvotor.hiiker.modules.home.fragments.HomeV2ArticlesFragment
import com.pelvotor.hiiker.modules.home.fragments.HomeV2CommunityHikesFragment
import com.pelvotor.hiiker.modules.home.fragments.HomeV2ParentFragment
import com.pelvotor.hiiker.modules.home.fragments.HomeV2SuggestedTrailsFragment
import com.pelvotor.hiiker.modules.home.viewModels.CommunityHikesViewModel
import com.pelvotor.hiiker.modules.home.viewModels.HomeActivityViewModel
import com.pelvotor.hiiker.modules.home.viewModels.HomeArticlesFragmentViewModel
import com.pelvotor.hiiker.modules.home.viewModels.HomeV2ParentViewModel
import com.pelvotor.hiiker.modules.home.viewModels.PodcastsViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Home jobs (../shared/survey/jobs.md section B) from the start: MainActivity signed in lands on
 * the home tab, whose tab strip opens the other home pages; on the backend and outside stand-ins.
 * Podcasts (12) have no tab, button or link that opens them: they run through their view model.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Each test gets its own seeded backend. The test gets the started MainActivity from launch(),
     * and app is the context the view models are built on.
     */
    @get:Rule
    val backend = SignedInStartRule { homeSeed(it) }

    /**
     * Only openHomeTab sets this, so tests that only build view models never initialise it.
     */
    private lateinit var activity: MainActivity

    /** The page the home tab shows (the home parent's own navigation). */
    private fun homePage(): Fragment {
        // This goes from the top-level screen, which must be the home parent, into the parent's
        // own nav host and returns the page that host shows. The cast throws if another top-level
        // screen is showing.
        val parent = activity.screen as HomeV2ParentFragment
        val host = parent.childFragmentManager.findFragmentById(R.id.navHostFragmentHome) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Position 0 is the dashboard, the page the home shows first, so it needs no tap. Because T is
     * reified, the as? check works on the real type, and the wait lasts until the nested host
     * shows a page of type T.
     */
    private inline fun <reified T : Fragment> openHomeTab(position: Int): T {
        activity = backend.launch()
        assertEquals(R.id.homeParentV2, activity.topLevelNavController!!.currentDestination!!.id)
        if (position > 0) tap(activity.findViewById(R.id.recyclerViewTabs)!!, position, R.id.textViewTabName)
        return awaitAdvancing { homePage() as? T }
    }

    /**
     * This scrolls the row into view, waits for its view holder to be bound and clicks the child
     * with the given id. Most rows click mainLayout, while tabs and cells pass their own target
     * view.
     */
    private fun tap(list: RecyclerView, position: Int, id: Int = R.id.mainLayout) {
        list.scrollToPosition(position)
        // The pause lets the requested scroll and layout run before the view holder is looked up.
        idleAdvancing(1100)
        awaitAdvancing { list.findViewHolderForAdapterPosition(position) }.itemView.findViewById<View>(id)!!.performClick()
        idleAdvancing(100)
    }

    /**
     * getPositionOfCell finds each cell's entry in the adapter's data, so the tests do not depend
     * on the order of the dashboard's cells.
     */
    private fun HomeV2ActivityFragment.cell(type: HomeActivityCellType) =
        (binding!!.recyclerViewHome.adapter as HomeActivityAdapter).let { it.data[it.getPositionOfCell(type)] }

    /**
     * Callers wrap this in takeIf, so the wait lasts until navigation reaches the expected screen.
     */
    private fun destination() = activity.topLevelNavController!!.currentDestination!!.id

    @Test
    fun job7_dashboardSectionsAndQuickStart() {
        val dashboard = openHomeTab<HomeV2ActivityFragment>(0)
        // The dashboard's cells fill as their queries answer, so each read waits until its field
        // is non-null.
        val upcoming = awaitAdvancing { dashboard.cell(HomeActivityCellType.UpcomingHikesCell).upcomingHikes }
        assertEquals(listOf("Lakes in two days", "Ridge next month"), upcoming.map { it.title })
        val tours = awaitAdvancing { dashboard.cell(HomeActivityCellType.ToursCell).tours }
        // The tours are compared as a set, so their order is not checked.
        assertEquals(setOf("Glendalough Spinc Loop", "Ben Nevis Mountain Track"), tours.map { it.name }.toSet())
        val reviews = awaitAdvancing { dashboard.cell(HomeActivityCellType.FeaturedReviewsCell).featuredReviews }
        // mapNotNull drops reviews without a rating, and sorting makes the check independent of
        // order.
        assertEquals(listOf(5, 4), reviews.mapNotNull { it.rating }.sortedDescending())

        // Quick start: "Discover a hiking trail" opens the explore tab.
        val home = dashboard.binding!!.recyclerViewHome
        // The quick-start carousel sits at adapter position 2 of the home list. Its entry at index
        // 1 is the trail-discovery shortcut.
        val quickStart = awaitAdvancing { home.findViewHolderForAdapterPosition(2) }.itemView.findViewById<RecyclerView>(R.id.recyclerViewQuickStart)!!
        tap(quickStart, 1)
        assertEquals(R.id.exploreFragment, awaitAdvancing { destination().takeIf { it == R.id.exploreFragment } })
    }

    @Test
    fun job7_headerWeatherIsShownOnce() {
        // The view model is built outside any fragment, so its flows are read through replayCache
        // rather than collected.
        val viewModel = HomeV2ParentViewModel(backend.app)
        // Glendalough's station in the seed: 11.5 °C, icon 10d.
        viewModel.getWeatherData("53.01", "-6.33")
        // The coordinates are passed as strings. The answer yields a formatted temperature and an
        // icon URL built from the icon code.
        assertEquals("11.5 °C", awaitValue { viewModel.temperatureFlow.replayCache.firstOrNull() })
        assertEquals("https://openweathermap.org/img/w/10d.png", awaitValue { viewModel.outlookFlow.replayCache.firstOrNull() })

        // Once shown, the weather is not replayed to a header built again.
        viewModel.clearWeatherFlow()
        // clearWeatherFlow empties both replay caches, so a header that collects later gets no old
        // value.
        assertTrue(viewModel.temperatureFlow.replayCache.isEmpty())
        assertTrue(viewModel.outlookFlow.replayCache.isEmpty())
    }

    @Test
    fun job8_statsForThePeriodPickedInTheFilter() {
        val dashboard = openHomeTab<HomeV2ActivityFragment>(0)
        // All time: both of the user's recordings.
        assertEquals("2", awaitAdvancing { dashboard.cell(HomeActivityCellType.RecordedHikesStatsCell).recordedStats }.first().stat)

        // The filter link sits inside the stats cell, so the tap targets that cell's row at its
        // actual adapter position.
        val home = dashboard.binding!!.recyclerViewHome
        val position = (home.adapter as HomeActivityAdapter).getPositionOfCell(HomeActivityCellType.RecordedHikesStatsCell)
        tap(home, position, R.id.textViewFilterRecordedHikesStats)
        // The filter opens as a dialog, and the wait takes the latest one only once it is showing.
        val filter = awaitAdvancing { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        idleAdvancing(1100)
        filter.findViewById<View>(R.id.textViewThisYear)!!.performClick()
        idleAdvancing(1100)
        filter.findViewById<View>(R.id.buttonContinue)!!.performClick()

        // This year: only yesterday's recording.
        awaitAdvancing { dashboard.cell(HomeActivityCellType.RecordedHikesStatsCell).recordedStats?.first()?.stat?.takeIf { it == "1" } }
        // The cell's label follows the chosen period. The choice is also stored, and preference
        // reads it back.
        assertEquals("This year", dashboard.cell(HomeActivityCellType.RecordedHikesStatsCell).recordedStatsFilter)
        assertEquals(RecordedHikesFilterType.ThisYear, RecordedHikesFilterType.preference(backend.app))
    }

    @Test
    fun job8_statsOverTheDaysTypedInTheFilter() {
        val dashboard = openHomeTab<HomeV2ActivityFragment>(0)
        // Starting from the all-time count of 2 means the later 1 proves the filter changed the
        // result.
        assertEquals("2", awaitAdvancing { dashboard.cell(HomeActivityCellType.RecordedHikesStatsCell).recordedStats }.first().stat)

        val home = dashboard.binding!!.recyclerViewHome
        val position = (home.adapter as HomeActivityAdapter).getPositionOfCell(HomeActivityCellType.RecordedHikesStatsCell)
        tap(home, position, R.id.textViewFilterRecordedHikesStats)
        val filter = awaitAdvancing { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        idleAdvancing(1100)
        // the user taps the empty day field (it picks Days), types 30 and continues
        val days = filter.findViewById<EditText>(R.id.editTextDays)!!
        // requestFocus plays the tap on the field. The focus selects Days before any text is
        // typed.
        days.requestFocus()
        days.setText("30")
        idleAdvancing(1100)
        filter.findViewById<View>(R.id.buttonContinue)!!.performClick()
        // The stored choice is checked right after Continue, before the stats reload.
        assertEquals(RecordedHikesFilterType.CustomDays, RecordedHikesFilterType.preference(backend.app))

        // The last 30 days: only yesterday's recording.
        awaitAdvancing { dashboard.cell(HomeActivityCellType.RecordedHikesStatsCell).recordedStats?.first()?.stat?.takeIf { it == "1" } }
        // The label is built from the typed number, so 30 gives "30 days".
        assertEquals("30 days", dashboard.cell(HomeActivityCellType.RecordedHikesStatsCell).recordedStatsFilter)
    }

    @Test
    fun job8_statsOverTheLastDays() {
        val viewModel = HomeActivityViewModel(backend.app)
        // This asks the view model for a 30-day window directly, and the result comes on a flow of
        // its own.
        viewModel.getRecordedHikesStats(RecordedHikesFilterType.CustomDays, 30)
        val lastDays = awaitValue { viewModel.recordedStatsByDayFlow.value }
        // Inside the window there is one recording, tracked for 3600 seconds, which is one hour.
        assertEquals(1, lastDays.count)
        assertEquals(3600, lastDays.timeTrackedSeconds)
    }

    @Test
    fun job9_suggestedTrailsTabOpensATrail() {
        // Tab position 1 is the suggested trails page.
        val page = openHomeTab<HomeV2SuggestedTrailsFragment>(1)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerViewTrails)!!
        // The adapter's data stays empty until the trails query answers, so the wait ends on the
        // first non-empty list.
        val trails = awaitAdvancing { (list.adapter as NearbyPopularTrailsAdapter).data.takeIf { it.isNotEmpty() } }
        assertEquals(
            setOf("Wicklow Way", "Glendalough Spinc Loop", "West Highland Way", "Ben Nevis Mountain Track"),
            trails.map { it.name }.toSet()
        )
        tap(list, 0)
        assertEquals(R.id.curatedTrailOverviewFragment, awaitAdvancing { destination().takeIf { it == R.id.curatedTrailOverviewFragment } })
        // The overview receives the trail as a url argument that ends with the tapped row's slug.
        assertTrue(activity.topLevelNavController!!.currentBackStackEntry!!.arguments!!.getString("url")!!.endsWith(trails[0].slug!!))
    }

    @Test
    fun job10_articlesTabOpensAnArticle() {
        // Tab position 3 is the articles page.
        val page = openHomeTab<HomeV2ArticlesFragment>(3)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerViewArticles)!!
        // A title row, then the articles.
        awaitAdvancing { list.adapter!!.itemCount.takeIf { it > 1 } }
        // Index 0 is the title row, so index 1 is the first article.
        tap(list, 1)
        assertEquals(R.id.webviewFragment, awaitAdvancing { destination().takeIf { it == R.id.webviewFragment } })
        assertEquals("https://blog.example/wicklow-way", activity.topLevelNavController!!.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun job10_anEmptyPageEndsThePaging() {
        // The view model keeps the paging state: offset selects the page, and checkScroll says
        // whether scrolling may ask for another.
        val viewModel = HomeArticlesFragmentViewModel(backend.app)
        viewModel.callArticles()
        awaitValue { viewModel.articlesFlow.value }
        assertTrue("a page with articles allows the next one", viewModel.checkScroll)

        // The next page has no articles in the seed, which the wait below relies on.
        viewModel.offset += 1
        viewModel.callArticles()
        // takeIf makes the wait end on the empty answer rather than on the first page still held
        // in the flow.
        awaitValue { viewModel.articlesFlow.value?.takeIf { it.isEmpty() } }
        assertFalse("an empty page ends the paging", viewModel.checkScroll)
    }

    @Test
    fun job11_communityTabShowsOtherUsersPublicPlansAndRecordings() {
        // Tab position 2 is the community page.
        val page = openHomeTab<HomeV2CommunityHikesFragment>(2)
        // ViewModelProvider on the page returns the instance the page already uses, so the flow
        // holds what the screen loaded.
        val viewModel = ViewModelProvider(page)[CommunityHikesViewModel::class.java]
        val hikes = awaitAdvancing { viewModel.communityHikesFlow.value }
        // fromString maps each hike's type string, which is how a plan and a recording are told
        // apart.
        assertEquals(
            mapOf("Ana's summit plan" to CommunityHikesType.PlannedTrail, "Ana's morning hike" to CommunityHikesType.Recording),
            hikes.associate { it.title to CommunityHikesType.fromString(it.type!!) }
        )
        // Every listed hike must belong to OTHER_USER rather than to the signed-in user.
        assertTrue(hikes.all { it.user?.firebaseUserId == OTHER_USER })
    }

    @Test
    fun job12_podcasts() {
        val viewModel = PodcastsViewModel(backend.app)
        viewModel.callGetPodcasts()

        val podcasts = awaitValue { viewModel.podcastsFlow.value }
        assertEquals(listOf("Trail talk"), podcasts.map { it.title })
        // single() also fails if more than one podcast arrives. 1800 seconds is half an hour.
        assertEquals(1800, podcasts.single().durationSeconds)
    }

    @Test
    fun job13_upcomingHikesOpenTheirPlan_andSeeAllOpensMyPlans() {
        // The list of upcoming hikes the program opens is the dashboard's (UpcomingHikesFragment
        // has no destination and nothing navigates to it).
        val dashboard = openHomeTab<HomeV2ActivityFragment>(0)
        // The hikes are read before the tap so that the first row's id can be compared with the
        // plan screen's argument.
        val hikes = awaitAdvancing { dashboard.cell(HomeActivityCellType.UpcomingHikesCell).upcomingHikes }
        val home = dashboard.binding!!.recyclerViewHome
        val position = (home.adapter as HomeActivityAdapter).getPositionOfCell(HomeActivityCellType.UpcomingHikesCell)
        home.scrollToPosition(position)
        // The nested upcoming list only exists once its cell is bound, so the wait also requires
        // an adapter on it.
        val cell = awaitAdvancing { home.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<RecyclerView>(R.id.recyclerViewUpcomingHikes)?.takeIf { it.adapter != null } }
        tap(cell, 0)
        assertEquals(R.id.planOverviewFragment, awaitAdvancing { destination().takeIf { it == R.id.planOverviewFragment } })
        // The plan overview receives the hike's id as its id argument.
        assertEquals(hikes[0].id, activity.topLevelNavController!!.currentBackStackEntry!!.arguments!!.getString("id"))

        // After going back, the dashboard is looked up again rather than reusing the earlier
        // reference.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitAdvancing { destination().takeIf { it == R.id.homeParentV2 } }
        val again = awaitAdvancing { homePage() as? HomeV2ActivityFragment }
        // The See all link is in the same cell position, and the wait lasts until the link is
        // actually shown.
        val seeAll = awaitAdvancing {
            again.binding?.recyclerViewHome?.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.textViewSeeAllUpcomingHikes)?.takeIf { it.isShown }
        }
        idleAdvancing(1100)
        seeAll.performClick()
        assertEquals(R.id.plannedHikesFragment, awaitAdvancing { destination().takeIf { it == R.id.plannedHikesFragment } })
    }
}
