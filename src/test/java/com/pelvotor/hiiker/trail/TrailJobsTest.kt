/*
 * Robolectric tests that drive trail view models and fragments against the backend that
 * SignedInStartRule seeds with parkProviderSeed. The helpers overview and trail resolve a trail in
 * two steps: first by id through the overview model, then by its URL through the reviews model,
 * each with a NetworkOnly fetch that awaitValue blocks on until a LiveData holds a value. Tests
 * then either feed that server trail straight into the map view model, or host a single tab
 * fragment in a bare AppCompatActivity. For the GPX export, a document picker is registered on the
 * shadow package manager and its result is answered by hand, so the fragment writes into a file in
 * the cache directory that the test parses.
 */
package com.pelvotor.hiiker.trail

import android.app.Application
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitValue
import com.pelvotor.hiiker.SignedInStartRule.Companion.parkProviderSeed
import com.pelvotor.hiiker.modules.curatedTrailArticles.fragment.CurratedTrailArticlesFragment
import com.pelvotor.hiiker.modules.curatedTrailMap.viewmodels.CuratedTrailMapViewModel
import com.pelvotor.hiiker.modules.curatedTrailStages.fragment.CurratedTrailStagesFragment
import io.ticofab.androidgpxparser.parser.GPXParser
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.core.os.bundleOf
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.backend.Backend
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 24's stage form: the stages tab exports one stage as GPX (the trail's own export runs from
 * the start in TrailStartJobsTest), on the backend stand-in (SignedInStartRule).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrailJobsTest {
    /**
     * The rule wraps every test, and the lambda hands it parkProviderSeed as the data to load into
     * the backend before the test body runs.
     */
    @get:Rule
    val backend = SignedInStartRule { parkProviderSeed(it) }

    /**
     * Resolves a trail id to the overview model, whose trailUrl the callers then read to get the
     * trail's URL.
     */
    private fun overview(trailId: String): CuratedTrailOverviewViewModel {
        val viewModel = CuratedTrailOverviewViewModel(backend.app)
        viewModel.getTrailUrlFromId(trailId, FetchPolicy.NetworkOnly)
        // The lambda returns the overview once loaded; otherwise it rethrows a reported throwable,
        // or raises an AssertionError with the error's message, so a failed load fails the test
        // instead of being waited on.
        awaitValue { viewModel.trailOverview.value ?: viewModel.throwable.value?.let { throw it } ?: viewModel.error.value?.let { throw AssertionError(it.message) } }
        return viewModel
    }

    /** The trail as the server has it now (the reviews tab's own load, from the network). */
    private fun trail(url: String): GetTrailQuery.TrailByUrl {
        // A fresh reviews model per call, so no earlier LiveData value can satisfy the wait below.
        val reviews = CuratedTrailReviewsViewModel(backend.app)
        reviews.trailUrl.value = url
        // NetworkOnly bypasses Apollo's normalized cache, so the result reflects what the server
        // holds at this moment rather than an earlier read.
        reviews.callTrailOverview(FetchPolicy.NetworkOnly)
        return awaitValue { reviews.trailOverview.value }
    }

    @Test
    fun job20_aTrailWithoutANameEndsInTheMapsErrorPath() {
        val map = CuratedTrailMapViewModel(backend.app)
        // The trail is the real server trail with only its name cleared by copy, so the one
        // missing field is what the map's reversal check meets.
        map.trail.value = trail(overview("1").trailUrl.value!!).copy(name = null)
        map.checkIfTrailIsReversed()
        // The failure is expected to surface as a NullPointerException on map.throwable, not as an
        // exception thrown out of checkIfTrailIsReversed.
        assertTrue(awaitValue { map.throwable.value } is NullPointerException)
    }

    @Test
    fun job19_theArticlesTabEndsItsShimmerWhenTheServerCannotBeReached() {
        val url = "https://trailapp.example/trails/ireland/wicklow/glendalough-spinc-loop"
        // Stopping the backend before the fragment exists means its first and only load fails.
        Backend.stop()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A 1x1 BottomNavigationView with id nav_view gives the fragment the bottom tabs it looks
        // for in its host.
        activity.addContentView(BottomNavigationView(activity).apply { id = R.id.nav_view }, ViewGroup.LayoutParams(1, 1))
        val fragment = CurratedTrailArticlesFragment().apply { arguments = bundleOf("url" to url) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val shimmer = fragment.requireView().findViewById<View>(R.id.shimmerLayout)!!
        // Returns only when the shimmer has become GONE; while it is still visible or invisible,
        // takeIf yields null and the wait continues.
        awaitValue { shimmer.takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun job24_exportAStageAsGpx() {
        val url = overview("1").trailUrl.value!!
        // The stages tab on its own (in a host with the bottom tabs it hides), with the device's
        // document picker answering "create".
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.addContentView(BottomNavigationView(activity).apply { id = R.id.nav_view }, ViewGroup.LayoutParams(1, 1))
        // Registering an activity with an ACTION_CREATE_DOCUMENT filter for any MIME type lets the
        // export's intent resolve, since Robolectric's package manager starts out knowing no such
        // activity.
        val documents = ComponentName("com.android.documentsui", "Picker")
        shadowOf(backend.app.packageManager).addActivityIfNotPresent(documents)
        shadowOf(backend.app.packageManager).addIntentFilterForActivity(
            documents, IntentFilter(Intent.ACTION_CREATE_DOCUMENT).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("*/*") },
        )
        val fragment = CurratedTrailStagesFragment().apply { arguments = bundleOf("url" to url) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val stages = ViewModelProvider(fragment)[CuratedTrailStagesViewModel::class.java]
        // Waits until the stages flow holds a stage named "Stage 1"; an empty or still-loading
        // list gives null and keeps waiting.
        val stage = awaitValue { stages.trailStagesFlow.value?.firstOrNull { it.name == "Stage 1" } }

        fragment.exportStages(stage)
        // Robolectric only records the launch, so the test reads the intent back here instead of a
        // picker appearing.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        val file = File(backend.app.cacheDir, "Wicklow Way Stage 1.gpx")
        // Answers the picker with RESULT_OK and a file Uri in the cache directory, as if that
        // location had been chosen; the fragment then writes the GPX into it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        // The stage's line comes from the trail package (HiikerWebAPI) and is written as one track.
        val gpx = awaitValue { file.takeIf { it.length() > 0 }?.let { GPXParser().parse(it.inputStream()) } }
        // The metadata carries the trail's name, not the stage's name, even though only one stage
        // is exported.
        assertEquals("Wicklow Way", gpx.metadata.name)
        // Exactly one track with exactly one segment is required, and more than one point, since a
        // line needs at least two.
        assertTrue(gpx.tracks.single().trackSegments.single().trackPoints.size > 1)
    }
}
