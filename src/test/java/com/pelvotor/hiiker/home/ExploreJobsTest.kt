package com.pelvotor.hiiker.home

import android.app.Application
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.pelvotor.hiiker.OutsideServicesRule
import com.pelvotor.hiiker.home.HomeBackendRule.Companion.awaitValue
import com.pelvotor.hiiker.modules.explore.enums.ExploreTrailType
import com.pelvotor.hiiker.modules.explore.viewModel.ExploreFragmentViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Explore jobs (../shared/survey/jobs.md section C) through the explore view model, on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExploreJobsTest {
    private val backend = HomeBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(OutsideServicesRule())

    private val ireland = CoordinateBounds(Point.fromLngLat(-11.0, 51.0), Point.fromLngLat(-5.5, 55.5))

    @Test
    fun job14_textSearchFindsTrailsAndRegions() {
        val viewModel = ExploreFragmentViewModel(backend.app)
        viewModel.callTextSearch("wicklow")

        val found = awaitValue { viewModel.searchFlow.value.takeIf { it.isNotEmpty() } }
        assertTrue(found.any { it.type == "Trail" && it.name == "Wicklow Way" })
        assertTrue(found.any { it.type == "Region" && it.name == "Wicklow" })
    }

    @Test
    fun job15_mapAreaSearchWithAndWithoutFilters() {
        val viewModel = ExploreFragmentViewModel(backend.app)
        viewModel.callMapSearch(ireland)

        val inIreland = awaitValue { viewModel.trailDocumentsFlow.value }
        assertEquals(setOf("Wicklow Way", "Glendalough Spinc Loop"), inIreland.map { it.name }.toSet())
        val features = JSONObject(awaitValue { viewModel.trailsGeoJson.value }).getJSONArray("features")
        assertEquals(2, features.length())

        viewModel.filterSelectedOptions.selectedType = arrayListOf(ExploreTrailType.Loop)
        viewModel.callMapSearch(ireland)
        val loops = awaitValue { viewModel.trailDocumentsFlow.value?.takeIf { it.size == 1 } }
        assertEquals("Glendalough Spinc Loop", loops.single().name)
    }

    @Test
    fun job16_countryOutlineAndTrailLine() {
        val viewModel = ExploreFragmentViewModel(backend.app)
        viewModel.callCountryPolygon("1")
        val outline = awaitValue { viewModel.boundingPolylineFlow.value }
        assertTrue(outline.isNotEmpty())
        assertEquals(4, awaitValue { viewModel.polygonBounds.value }.size)

        viewModel.callTrailPolyline("2")
        assertTrue(awaitValue { viewModel.trailEncodedPolyline.value }.isNotEmpty())
        assertEquals("Glendalough Spinc Loop", viewModel.trail.value!!.name)
        // The preview also asks for the weather at the trail's start.
        awaitValue { viewModel.weatherData.value ?: viewModel.throwable.value }
        assertNull(viewModel.throwable.value)
        assertEquals("11.5 °C", viewModel.weatherData.value!!["temp"])
    }

    @Test
    fun job17_weatherAtAPoint() {
        val viewModel = ExploreFragmentViewModel(backend.app)
        // Glendalough's station in the seed: 11.5 °C, icon 10d.
        viewModel.getWeatherData(Point.fromLngLat(-6.33, 53.01))

        awaitValue { viewModel.weatherData.value ?: viewModel.throwable.value }
        assertNull(viewModel.throwable.value)
        val weather = viewModel.weatherData.value!!
        assertEquals("11.5 °C", weather["temp"])
        assertEquals("https://openweathermap.org/img/w/10d.png", weather["icon"])
    }
}
