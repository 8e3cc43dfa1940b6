package com.pelvotor.hiiker.trail

import android.app.Application
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.curatedTrailStages.fragment.CurratedTrailStagesFragment
import io.ticofab.androidgpxparser.parser.GPXParser
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.core.os.bundleOf
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.OutsideServicesRule
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.home.HomeBackendRule.Companion.awaitValue
import com.pelvotor.hiiker.modules.addReview.viewmodel.AddReviewViewModel
import com.pelvotor.hiiker.modules.addToTrailLists.viewmodels.AddToTrailListsViewModel
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel.CuratedTrailOverviewViewModel
import com.pelvotor.hiiker.modules.curatedTrailReviews.viewmodel.CuratedTrailReviewsViewModel
import com.pelvotor.hiiker.modules.curatedTrailStages.viewmodel.CuratedTrailStagesViewModel
import com.pelvotor.hiiker.modules.parkOverview.viewModel.ParkReviewsViewModel
import com.pelvotor.hiiker.modules.parkProvider.cellType.ParkProviderCellType
import com.pelvotor.hiiker.modules.parkProvider.viewModel.ParkProviderViewModel
import com.pelvotor.hiiker.modules.reviewDetails.viewmodel.ReviewViewModel
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Trail and park jobs (../shared/survey/jobs.md sections D and J) through the trail, park and
 * review view models, on the backend stand-in (TrailBackendRule): the seed's two reviews
 * (Glendalough Spinc Loop, Ben Nevis) are the signed-in user's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrailJobsTest {
    private val backend = TrailBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(OutsideServicesRule())

    private fun overview(trailId: String): CuratedTrailOverviewViewModel {
        val viewModel = CuratedTrailOverviewViewModel(backend.app)
        viewModel.getTrailUrlFromId(trailId, FetchPolicy.NetworkOnly)
        awaitValue { viewModel.trailOverview.value ?: viewModel.throwable.value?.let { throw it } ?: viewModel.error.value?.let { throw AssertionError(it.message) } }
        return viewModel
    }

    /** The trail as the server has it now (the reviews tab's own load, from the network). */
    private fun trail(url: String): GetTrailQuery.TrailByUrl {
        val reviews = CuratedTrailReviewsViewModel(backend.app)
        reviews.trailUrl.value = url
        reviews.callTrailOverview(FetchPolicy.NetworkOnly)
        return awaitValue { reviews.trailOverview.value }
    }

    @Test
    fun job18_trailOverviewFromItsId() {
        val viewModel = overview("1")

        assertEquals("Wicklow Way", viewModel.trailOverview.value!!.name)
        // The trail's link is built from its country, region and slug on the app's server.
        val url = viewModel.trailUrl.value!!
        assertTrue(url, url.startsWith(Backend.baseUrl()!!))
        assertTrue(url, url.endsWith("/wicklow-way"))
    }

    @Test
    fun job19_stagesAndReviewsTabs() {
        val url = overview("2").trailUrl.value!!
        val stagesOfWicklowWay = overview("1").trailUrl.value!!

        val stages = CuratedTrailStagesViewModel(backend.app)
        stages.getStateFromArgs(bundleOf("url" to stagesOfWicklowWay))
        stages.getTrailStages()
        val paths = awaitValue { stages.trailStagesFlow.value?.takeIf { it.isNotEmpty() } }
        assertTrue(paths.map { it.name }.containsAll(listOf("Stage 1", "Stage 2")))
        assertEquals("Wicklow Way", stages.trailName)

        val reviews = CuratedTrailReviewsViewModel(backend.app)
        reviews.trailUrl.value = url
        reviews.callTrailOverview(FetchPolicy.NetworkOnly)
        val trail = awaitValue { reviews.trailOverview.value }
        assertEquals(listOf("Wonderful views over the Upper Lake from the boardwalk."), trail.reviews!!.map { it.body })
    }

    @Test
    fun job20_stagePathFromTheTrailPackage() {
        val url = overview("1").trailUrl.value!!
        val stages = CuratedTrailStagesViewModel(backend.app)
        stages.getStateFromArgs(bundleOf("url" to url))
        stages.getTrailStages()
        val stage = awaitValue { stages.trailStagesFlow.value?.firstOrNull { it.name == "Stage 1" } }

        // The package comes from the server through HiikerWebAPI and is unpacked under filesDir.
        var path: FeatureCollection? = null
        CoroutineScope(Dispatchers.IO).launch { path = stages.getStageFeatureCollection(stage) }
        awaitValue { path }
        val line = path!!.features()!!.single().geometry() as LineString
        assertTrue(line.coordinates().size > 1)
    }

    @Test
    fun job24_exportAStageAsGpx() {
        val url = overview("1").trailUrl.value!!
        // The stages tab on its own (in a host with the bottom tabs it hides), with the device's
        // document picker answering "create".
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.addContentView(BottomNavigationView(activity).apply { id = R.id.nav_view }, ViewGroup.LayoutParams(1, 1))
        val documents = ComponentName("com.android.documentsui", "Picker")
        shadowOf(backend.app.packageManager).addActivityIfNotPresent(documents)
        shadowOf(backend.app.packageManager).addIntentFilterForActivity(
            documents, IntentFilter(Intent.ACTION_CREATE_DOCUMENT).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("*/*") },
        )
        val fragment = CurratedTrailStagesFragment().apply { arguments = bundleOf("url" to url) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val stages = ViewModelProvider(fragment)[CuratedTrailStagesViewModel::class.java]
        val stage = awaitValue { stages.trailStagesFlow.value?.firstOrNull { it.name == "Stage 1" } }

        fragment.exportStages(stage)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        val file = File(backend.app.cacheDir, "Wicklow Way Stage 1.gpx")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        // The stage's line comes from the trail package (HiikerWebAPI) and is written as one track.
        val gpx = awaitValue { file.takeIf { it.length() > 0 }?.let { GPXParser().parse(it.inputStream()) } }
        assertEquals("Wicklow Way", gpx.metadata.name)
        assertTrue(gpx.tracks.single().trackSegments.single().trackPoints.size > 1)
    }

    @Test
    fun job21_markCompletedAndUndo() {
        val viewModel = overview("1")
        val url = viewModel.trailUrl.value!!
        assertFalse(trail(url).completedByCurrentUser == true)

        viewModel.addCompletedTrail()
        awaitValue { trail(url).completedByCurrentUser?.takeIf { it } }

        viewModel.removeCompletedTrail()
        awaitValue { trail(url).completedByCurrentUser?.takeIf { !it } }
    }

    @Test
    fun job22_saveToANewListThenAddRemoveAndDelete() {
        val lists = AddToTrailListsViewModel(backend.app)
        lists.trailId = "1"
        lists.addNewList("Irish walks")
        val created = awaitValue { lists.trailLists.value?.firstOrNull { it.name == "Irish walks" } }
        assertEquals(listOf("Wicklow Way"), created.trails!!.map { it.name })

        lists.trailId = "2"
        lists.updateList(true, created)
        lists.getUserLists()
        val withTwo = awaitValue { lists.trailLists.value?.firstOrNull { it.name == "Irish walks" && it.trails!!.size == 2 } }

        lists.trailId = "1"
        lists.updateList(false, withTwo)
        lists.getUserLists()
        val withOne = awaitValue { lists.trailLists.value?.firstOrNull { it.name == "Irish walks" && it.trails!!.size == 1 } }
        assertEquals("Glendalough Spinc Loop", withOne.trails!!.single().name)

        lists.deleteList(withOne)
        awaitValue { lists.listDeleted.value?.takeIf { it } }
        lists.getUserLists()
        awaitValue { lists.trailLists.value?.takeIf { all -> all.none { it.name == "Irish walks" } } }
    }

    @Test
    fun job27_parkWithItsTrailsAndReviews() {
        val park = ParkReviewsViewModel(backend.app)
        park.parkSlug = "wicklow-mountains-national-park"
        park.getParkBySlug()
        val loaded = awaitValue { park.park.value }
        assertEquals("Wicklow Mountains National Park", loaded.name)
        assertEquals("Irish National Parks", loaded.parkProvider!!.name)
        assertTrue(loaded.trails!!.map { it.name }.containsAll(listOf("Wicklow Way", "Glendalough Spinc Loop")))
    }

    @Test
    fun job29_parkProviderCells() {
        val provider = ParkProviderViewModel(backend.app)
        provider.getStateFromArgs(bundleOf("slug" to "irish-national-parks"))
        val cells = awaitValue { provider.parkProviderDataCells.value.takeIf { it.isNotEmpty() } ?: provider.throwable.value?.let { throw it } }
        assertEquals("Irish National Parks", provider.parkProvider.value!!.name)
        assertEquals(
            listOf(ParkProviderCellType.ImagesList, ParkProviderCellType.Description, ParkProviderCellType.Links, ParkProviderCellType.Sites, ParkProviderCellType.Trails),
            cells.map { it.type }
        )
    }

    @Test
    fun job61_writeAReview() {
        val addReview = AddReviewViewModel(backend.app)
        addReview.trailId = "1"
        addReview.uploadImages(4.0, "Long but well marked.")

        val review = awaitValue { addReview.newReview.value }
        assertEquals("Long but well marked.", review.body)
        val url = overview("1").trailUrl.value!!
        assertEquals(listOf("Long but well marked."), trail(url).reviews!!.map { it.body })
    }

    @Test
    fun job62_editThenDeleteMyReview() {
        val url = overview("2").trailUrl.value!!
        val mine = trail(url).reviews!!.single()

        val edit = AddReviewViewModel(backend.app)
        edit.trailId = "2"
        edit.isUpdate = true
        edit.reviewId = mine.id!!
        edit.uploadImages(3.0, "Busy car park, still lovely.")
        awaitValue { edit.updateSuccess.value?.takeIf { it } }
        assertEquals("Busy car park, still lovely.", trail(url).reviews!!.single().body)

        val reviews = CuratedTrailReviewsViewModel(backend.app)
        reviews.deleteReview(trail(url).reviews!!.single())
        awaitValue { reviews.refreshReviews.value?.takeIf { it } }
        assertTrue(trail(url).reviews!!.isEmpty())
    }

    @Test
    fun job63_readAReviewLikeAndUnlikeIt() {
        val url = overview("4").trailUrl.value!!
        val reviewId = trail(url).reviews!!.single().id!!

        val review = ReviewViewModel(backend.app)
        review.callGetReviewById(reviewId)
        assertEquals("Long climb, clear path, cold at the top.", awaitValue { review.reviewStateFlow.value }.body)

        review.likeReview()
        awaitValue { review.likeId }
        awaitValue { trail(url).reviews!!.single().likes?.takeIf { it.size == 1 } }

        review.unlikeReview()
        awaitValue { trail(url).reviews!!.single().likes?.takeIf { it.isEmpty() } }
    }
}
