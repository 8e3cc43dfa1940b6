package com.pelvotor.hiiker.home

import android.app.Application
import com.pelvotor.hiiker.OutsideServicesRule
import com.pelvotor.hiiker.home.HomeBackendRule.Companion.OTHER_USER
import com.pelvotor.hiiker.home.HomeBackendRule.Companion.awaitValue
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.pelvotor.hiiker.modules.home.enums.CommunityHikesType
import com.pelvotor.hiiker.modules.home.enums.RecordedHikesFilterType
import com.pelvotor.hiiker.modules.home.viewModels.CommunityHikesViewModel
import com.pelvotor.hiiker.modules.home.viewModels.HomeActivityViewModel
import com.pelvotor.hiiker.modules.home.viewModels.HomeArticlesFragmentViewModel
import com.pelvotor.hiiker.modules.home.viewModels.HomeNearbyPopularTrailsViewModel
import com.pelvotor.hiiker.modules.home.viewModels.HomeV2ParentViewModel
import com.pelvotor.hiiker.modules.home.viewModels.PodcastsViewModel
import com.pelvotor.hiiker.modules.upcomingHikes.viewmodel.UpcomingHikesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home jobs (../shared/survey/jobs.md section B) through the home view models, on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeJobsTest {
    private val backend = HomeBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(OutsideServicesRule())

    @Test
    fun job7_headerWeatherAtTheUsersPosition() {
        val viewModel = HomeV2ParentViewModel(backend.app)
        // Glendalough's station in the seed: 11.5 °C, icon 10d.
        viewModel.getWeatherData("53.01", "-6.33")

        val temperature = awaitValue { viewModel.temperatureFlow.replayCache.firstOrNull() }
        val outlook = awaitValue { viewModel.outlookFlow.replayCache.firstOrNull() }
        assertEquals("11.5 °C", temperature)
        assertEquals("https://openweathermap.org/img/w/10d.png", outlook)

        // Once shown, the weather is not replayed to a header built again.
        viewModel.clearWeatherFlow()
        assertTrue(viewModel.temperatureFlow.replayCache.isEmpty())
        assertTrue(viewModel.outlookFlow.replayCache.isEmpty())
    }

    @Test
    fun job7_dashboardToursUpcomingHikesAndFeaturedReviews() {
        val viewModel = HomeActivityViewModel(backend.app)
        viewModel.getUserTours(FetchPolicy.NetworkOnly)
        viewModel.callGetUpcomingHikes()
        viewModel.getFeaturedReviews()

        val tours = awaitValue { viewModel.tours.value.takeIf { it.isNotEmpty() } }
        assertEquals(setOf("Glendalough Spinc Loop", "Ben Nevis Mountain Track"), tours.map { it.name }.toSet())
        val upcoming = awaitValue { viewModel.upcomingHikesFlow.value }
        assertEquals(listOf("Lakes in two days", "Ridge next month"), upcoming.map { it.title })
        val reviews = awaitValue { viewModel.featuredReviewsFlow.value }
        assertEquals(listOf(5, 4), reviews.mapNotNull { it.rating }.sortedDescending())
    }

    @Test
    fun job8_recordedHikesStatsByPeriod() {
        val viewModel = HomeActivityViewModel(backend.app)
        // All time counts both of the user's recordings; the last 30 days only yesterday's.
        viewModel.getRecordedHikesStats(RecordedHikesFilterType.AllTime, 0)
        val allTime = awaitValue { viewModel.recordedStatsFlow.value }
        assertEquals(2, allTime.count)
        assertEquals(10800, allTime.timeTrackedSeconds)

        viewModel.getRecordedHikesStats(RecordedHikesFilterType.CustomDays, 30)
        val lastDays = awaitValue { viewModel.recordedStatsByDayFlow.value }
        assertEquals(1, lastDays.count)
        assertEquals(3600, lastDays.timeTrackedSeconds)
    }

    @Test
    fun job9_suggestedTrails() {
        val viewModel = HomeNearbyPopularTrailsViewModel(backend.app)
        viewModel.getNearByRecentlyPopularTrails()

        val trails = awaitValue { viewModel.trailsList.value }
        assertEquals(
            setOf("Wicklow Way", "Glendalough Spinc Loop", "West Highland Way", "Ben Nevis Mountain Track"),
            trails.map { it.name }.toSet()
        )
    }

    @Test
    fun job10_articlesPageByPage() {
        val viewModel = HomeArticlesFragmentViewModel(backend.app)
        viewModel.callArticles()

        val firstPage = awaitValue { viewModel.articlesFlow.value }
        assertEquals(listOf("Walking the Wicklow Way in two days"), firstPage.map { it.title })
        assertTrue("a page with articles allows the next one", viewModel.checkScroll)

        viewModel.offset += 1
        viewModel.callArticles()
        awaitValue { viewModel.articlesFlow.value?.takeIf { it.isEmpty() } }
        assertFalse("an empty page ends the paging", viewModel.checkScroll)
    }

    @Test
    fun job11_communityHikesAreOtherUsersPublicPlansAndRecordings() {
        val viewModel = CommunityHikesViewModel(backend.app)
        viewModel.getCommunityHikes()

        val hikes = awaitValue { viewModel.communityHikesFlow.value }
        assertEquals(
            mapOf("Ana's summit plan" to CommunityHikesType.PlannedTrail, "Ana's morning hike" to CommunityHikesType.Recording),
            hikes.associate { it.title to CommunityHikesType.fromString(it.type!!) }
        )
        assertTrue(hikes.all { it.user?.firebaseUserId == OTHER_USER })
    }

    @Test
    fun job12_podcasts() {
        val viewModel = PodcastsViewModel(backend.app)
        viewModel.callGetPodcasts()

        val podcasts = awaitValue { viewModel.podcastsFlow.value }
        assertEquals(listOf("Trail talk"), podcasts.map { it.title })
        assertEquals(1800, podcasts.single().durationSeconds)
    }

    @Test
    fun job13_upcomingHikesSoonestFirst() {
        val viewModel = UpcomingHikesViewModel(backend.app)
        viewModel.callGetAllUpcomingHikes()

        val hikes = awaitValue { viewModel.upcomingHikesFlow.value }
        // Past plans and other users' plans are not upcoming.
        assertEquals(listOf("Lakes in two days", "Ridge next month"), hikes.map { it.title })
        assertTrue(hikes.all { it.distanceMeters!! > 0 && it.elevationGain!! > 0 })
    }
}
