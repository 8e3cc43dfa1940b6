package com.pelvotor.hiiker.plans

import android.app.Application
import android.os.Bundle
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.OTHER_USER
import com.pelvotor.hiiker.SignedInStartRule.Companion.SHARED_PLAN_SLUG
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitValue
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.planOverview.viewmodel.PlanViewModel
import com.pelvotor.hiiker.modules.plans.viewmodel.PlansViewModel
import com.pelvotor.hiiker.modules.printMaps.viewModel.PrintMapViewModel
import com.pelvotor.hiiker.modules.printMaps.viewModel.PrintMapsListViewModel
import com.pelvotor.hiiker.modules.publicTrail.viewmodel.PublicTrailViewModel
import com.pelvotor.hiiker.modules.publicUser.viewmodel.PublicUserViewModel
import com.pelvotor.hiiker.modules.upcomingHikes.viewmodel.UpcomingHikesViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Plan and public-content jobs (../shared/survey/jobs.md sections G and J) through their view models, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlansJobsTest {
    @get:Rule
    val backend = SignedInStartRule(outside = false) { homeSeed(it) }

    /** My plans' titles as the server lists them (asked off the main thread, which awaitValue keeps running). */
    private fun myPlanTitles(): List<String?> {
        var titles: List<String?>? = null
        Thread {
            titles = runBlocking {
                Apollo.apolloClient(backend.app).query(GetAllPtv2PlannedTrailsQuery(1))
                    .fetchPolicy(FetchPolicy.NetworkOnly).execute().data!!.ptv2PlannedTrails.map { it.title }
            }
        }.start()
        return awaitValue { titles }
    }

    @Test
    fun job46_listSearchAndDeleteMyPlans() {
        val viewModel = PlansViewModel(backend.app)
        viewModel.callGetAllPlans(1)
        val plans = awaitValue { viewModel.plannedHikesFlow.value?.takeIf { it.isNotEmpty() } }
        assertEquals(setOf("Lakes in two days", "Ridge next month", "Last year's coast walk"), plans.map { it.title }.toSet())

        viewModel.callSearchPlans("Ridge")
        assertEquals(listOf("Ridge next month"), awaitValue { viewModel.searchedPlannedHikesFlow.value }.map { it.title })

        viewModel.deletePlansById(arrayListOf(plans.first { it.title == "Last year's coast walk" }.id!!.toInt()))
        assertTrue(awaitValue { viewModel.lastItemDeleted.value })
        assertFalse("Last year's coast walk" in myPlanTitles())
    }

    @Test
    fun job47_planOverviewAndItsPrivacy() {
        val upcoming = UpcomingHikesViewModel(backend.app)
        upcoming.callGetAllUpcomingHikes()
        val id = awaitValue { upcoming.upcomingHikesFlow.value }.first { it.title == "Lakes in two days" }.id!!

        val viewModel = PlanViewModel(backend.app)
        viewModel.callGetPlanById(id)
        val plan = awaitValue { viewModel.plannedHike.value }
        assertEquals("Lakes in two days", plan.title)
        assertTrue(plan.public!!)
        // The overview's chart and map read the plan's line.
        assertTrue(viewModel.featureCollection!!.features()!!.isNotEmpty())

        viewModel.updatePrivacy(false)
        awaitValue { viewModel.plannedHike.value?.takeIf { it.public == false } }
    }

    @Test
    fun job48_printAnAreaAndListIt() {
        val viewModel = PrintMapViewModel(backend.app)
        viewModel.mapName = "Glendalough"
        viewModel.center = "POINT(-6.33 53.01)"
        viewModel.boundsWKT = "POLYGON((-6.35 53.0, -6.3 53.0, -6.3 53.03, -6.35 53.03, -6.35 53.0))"
        viewModel.createPrintMap()
        assertTrue(awaitValue { viewModel.printMapCreated.value })

        val list = PrintMapsListViewModel(backend.app)
        list.getAllPrintMaps(FetchPolicy.NetworkOnly)
        val printMap = awaitValue { list.printMapsList.value.firstOrNull() }
        assertEquals("Glendalough", printMap.title)
        // The style chosen in the map styles sheet, or the saved one, names the print style.
        assertEquals("standard-print-map", printMap.mapType)
    }

    @Test
    fun job64_anotherUsersProfile() {
        val viewModel = PublicUserViewModel(backend.app)
        viewModel.getStateFromArgs(Bundle().apply { putString("id", OTHER_USER) })

        val user = awaitValue { viewModel.user.value }
        assertEquals("Ana", user.displayName)
    }

    @Test
    fun job65_aSharedPlanIsCopiedToMyPlans() {
        val viewModel = PublicTrailViewModel(backend.app)
        viewModel.callGetSharedPlan(SHARED_PLAN_SLUG)
        assertEquals("Ana's summit plan", awaitValue { viewModel.plannedHike.value }.title)
        assertFalse("not mine before it is saved", "Ana's summit plan" in myPlanTitles())

        viewModel.savePlan()
        assertTrue(awaitValue { viewModel.saved.value })
        assertTrue("Ana's summit plan" in myPlanTitles())
    }
}
