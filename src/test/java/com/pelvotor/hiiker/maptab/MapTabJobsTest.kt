/*
 * Exercises map-screen pieces directly, without opening MainActivity: a POI list fragment in a
 * bare activity, view models built on the rule's application, the off-route manager, the
 * coordinate validator and a Mapbox TileStore. Results are read from shared preferences,
 * view-model state, posted notifications and the tile store. View models and the tile store answer
 * through callbacks, so awaitValue waits for a non-null value before each assertion. storeRegion,
 * regionIds and removeAllRegions wrap the TileStore callbacks for the download test.
 */
package com.pelvotor.hiiker.maptab

import android.app.Application
import android.Manifest
import android.app.NotificationManager
import androidx.fragment.app.Fragment
import com.mapbox.geojson.MultiLineString
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitValue
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.helper.GoneOffRouteNotificationHandler
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.manager.GoneOffRouteManager
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.sharedPrefs.OffRouteNotificationsPref
import org.junit.Assert.assertFalse
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mapbox.bindgen.Value
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileStore
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.modules.goToLocation.helper.CoordinateValidationHelper
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapLayersInfo.viewmodel.MapLayersInfoViewModel
import com.pelvotor.hiiker.modules.manageDownloads.viewmodel.ManageDownloadsViewModel
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.mapStyles.fragment.FragmentMapStylesPOIs
import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload
import com.pelvotor.hiiker.modules.mapStyles.sharedPref.POIsToDisplayPref
import com.pelvotor.hiiker.modules.mapStyles.sharedPref.UserIdJWTPref
import com.pelvotor.hiiker.modules.mapStyles.viewmodel.MapStylesViewModel
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import java.lang.ref.WeakReference
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Map tab jobs (../shared/survey/jobs.md sections E and N) through the map screens' own classes
 * that are in the build, on the backend and Mapbox stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapTabJobsTest {
    /**
     * outside = false is passed to the rule here, and homeSeed fills the backend's data.
     */
    @get:Rule
    val backend = SignedInStartRule(outside = false) { homeSeed(it) }

    @Test
    fun job32_poisShownOnTheMap() {
        // A plain activity hosts the fragment, and commitNow attaches it synchronously so its
        // binding exists on the next line.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = FragmentMapStylesPOIs()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.recyclerViewPois
        // Measuring and laying out the list 20000 px tall binds its rows at once, so position 0
        // has a view holder without scrolling.
        list.measure(1080, 20000)
        list.layout(0, 0, 1080, 20000)

        // The first row is the first POI type of the list; switching it on stores it.
        val firstType = MarkerType.toPOIsList().first()
        // Tapping the first row's switch stores exactly that POI type and nothing else.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchCompat>(R.id.toggleButton)!!.performClick()
        assertEquals(listOf(firstType), POIsToDisplayPref.getSelectedPOIs(hApplication))

        // "Clear all" empties the stored selection (taps within a second of the clock's start are
        // dropped as double taps, so the clock is moved on first).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        fragment.binding.textViewClearAll.performClick()
        // Runs the work posted by the tap before the stored selection is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(POIsToDisplayPref.getSelectedPOIs(hApplication).isEmpty())
    }

    @Test
    fun job32_myTrailsOverlayForTheSignedInUser() {
        val viewModel = MapStylesViewModel(backend.app)
        var selected: String? = null
        // The delegate is built on a proxy that answers every call with null, so it only records
        // the My Trails overlay callback.
        val delegate = object : DialogFragmentMapStylesDelegate by noDelegate() {
            override fun mapStylesMyTrailsOverlaySelected(overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum) {
                selected = "$shouldAdd $overlayUrl"
            }
        }
        viewModel.setDelegate(WeakReference(delegate))
        // Asks for the planned-trails overlay with true as the second argument; the answer arrives
        // through the delegate or through the error live data.
        viewModel.getUser(OverlaysEnum.Planned, true)

        // The user is read from the backend first; the overlay's tiles are then asked for with the
        // user's id and map token.
        val result = awaitValue { selected ?: viewModel.error.value?.let { fail(it.message) } }.toString()
        // The callback records "shouldAdd url", so the string starts with true and the backend's
        // base URL. fail throws on an error, ending the wait with that error's message.
        assertTrue(result, result.startsWith("true ${Backend.baseUrl()}"))
        assertTrue(result, result.contains("user_id=${UserIdJWTPref.userId}&token=${UserIdJWTPref.userJWT}"))
        // A non-empty id keeps the query check above from passing on empty values.
        assertTrue(!UserIdJWTPref.userId.isNullOrEmpty())
    }

    @Test
    fun job32_mapStyleInfo() {
        // The info button of a style opens its page with the style's arguments.
        val viewModel = MapLayersInfoViewModel(backend.app)
        // The style key is read from a bundle, the same way the navigation argument arrives.
        viewModel.getData(android.os.Bundle().apply { putString("mapStyle", "hikingMap") })
        assertEquals("Hiking Maps", viewModel.mapStyle.name)
        // The hiking style lists these four providers in this order.
        assertEquals(listOf("OpenStreetMap", "Waymarked Trails", "OpenCycleMap", "OSM Outdoors"), viewModel.data.map { it.name })
        // The page's view made again reads the arguments again: each provider is still listed once.
        viewModel.getData(android.os.Bundle().apply { putString("mapStyle", "hikingMap") })
        // The second call replaces the list rather than adding to it, so four entries remain, not
        // eight.
        assertEquals(4, viewModel.data.size)

        // A style the page does not know leaves the list empty.
        val unknown = MapLayersInfoViewModel(backend.app)
        // An unknown key still gives a working view model, just with no providers.
        unknown.getData(android.os.Bundle().apply { putString("mapStyle", "moon") })
        assertTrue(unknown.data.isEmpty())
    }

    @Test
    fun job36_goneOffRouteAlertsAFreeUserOnce() {
        // Granting the notification permission and setting both prefs means alerts start on and
        // the first-alert flag starts false.
        shadowOf(backend.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        OffRouteNotificationsPref.setOffRouteNotifications(true, backend.app)
        OffRouteNotificationsPref.setHasReceivedFirstNotification(false, backend.app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A plain fragment with a platform layout is the host handed to the manager.
        val fragment = Fragment(android.R.layout.simple_list_item_1)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // One straight leg from -6.330 53.010 to -6.300 53.030.
        val route = MultiLineString.fromLngLats(listOf(listOf(Point.fromLngLat(-6.330, 53.010), Point.fromLngLat(-6.300, 53.030))))
        // With the location callback off, the test feeds positions itself through
        // handleLocationResult.
        val manager = GoneOffRouteManager(
            route, WeakReference(fragment), WeakReference(activity), backend.app,
            isUserPro = false, enableLocationCallback = false,
            notificationHandler = GoneOffRouteNotificationHandler(backend.app)
        )
        // The notification manager's shadow is read below for posted notifications.
        val notifications = shadowOf(backend.app.getSystemService(NotificationManager::class.java))
        // Without location granted the user is asked for it.
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(activity).lastRequestedPermission!!.requestedPermissions)

        // Starting away from the route never alerts: the walker must first join it.
        manager.handleLocationResult(Point.fromLngLat(-6.200, 53.100))
        // A fixed pause and a looper drain are used because there is no event to wait for when no
        // alert should come.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.isOnRoute)
        assertTrue(notifications.allNotifications.isEmpty())

        // This is the leg's midpoint: (-6.330 + -6.300) / 2 = -6.315 and (53.010 + 53.030) / 2 =
        // 53.020, so the walker joins the route.
        manager.handleLocationResult(Point.fromLngLat(-6.315, 53.020))
        awaitValue { manager.isOnRoute.takeIf { it } }

        // Leaving it by more than the sensitivity posts the off-route notification.
        manager.handleLocationResult(Point.fromLngLat(-6.315, 53.040))
        // Waits for the first notification, then compares its title with the string resource.
        val posted = awaitValue { notifications.allNotifications.firstOrNull() }
        assertEquals(hApplication.getString(R.string.you_have_gone_off_route_error),
            posted.extras.getString(android.app.Notification.EXTRA_TITLE))
        // A free user gets this one alert; the alerts are then switched off.
        assertTrue(OffRouteNotificationsPref.hasReceivedFirstNotification(backend.app))
        // The off-route pref is false after the alert, although the test turned it on.
        assertFalse(OffRouteNotificationsPref.getOffRouteNotifications(backend.app))
    }

    @Test
    fun job34_typedCoordinatesAreCheckedOffline() {
        // validate throws on bad input and returns quietly on good input, so these three lines
        // pass by not throwing.
        CoordinateValidationHelper.validate(GridRef.LatLon, "53.0103 -6.3271")
        CoordinateValidationHelper.validate(GridRef.GbGrid, "NN 166 712")
        CoordinateValidationHelper.validate(GridRef.IeGrid, "O 1254 9647")

        // Returns the thrown message, or null when the text is accepted.
        fun message(preference: GridRef, text: String) =
            runCatching { CoordinateValidationHelper.validate(preference, text) }.exceptionOrNull()?.message
        // Two spaces between latitude and longitude break the lat-lon format.
        assertEquals(
            hApplication.getString(R.string.must_follow_the_format_of_a_latitude_space_longitude_example_68_9217_45_9044),
            message(GridRef.LatLon, "53.01  -6.33")
        )
        // A one-letter grid square is rejected, and the message starts with the letters given.
        assertEquals("N" + hApplication.getString(R.string.is_not_valid_grid_ref_letters_it_should_contain_2_characters_exactly),
            message(GridRef.GbGrid, "N 166 712"))
        // The bad easting is quoted in front of the resource text.
        assertEquals("16x" + hApplication.getString(R.string.is_not_a_valid_easting), message(GridRef.GbGrid, "NN 16x 712"))
        // For IeGrid the first character must be a letter, and a digit there gives the example
        // message.
        assertEquals(hApplication.getString(R.string.first_character_must_be_a_letter_example_n_1254_9647),
            message(GridRef.IeGrid, "1 1254 9647"))
    }

    @Test
    fun job74_manageAndDeleteDownloads() {
        // The store is emptied first so the counts below see only this test's regions.
        val tileStore = TileStore.create()
        removeAllRegions(tileStore)
        val style = MapStyleV3Enum.Standard.toMapStyleV3(true)
        // Each region carries its download record as metadata. The first two share trail id 1 and
        // the Standard style, and the third has trail 4 with Satellite.
        storeRegion(tileStore, "wicklow", OfflineDownload("wicklow", OfflineDownloadsType.curatedTrail, "Wicklow Way", "1", style, Date()))
        // The same trail and style downloaded twice: one copy is kept.
        storeRegion(tileStore, "wicklow-again", OfflineDownload("wicklow-again", OfflineDownloadsType.curatedTrail, "Wicklow Way", "1", style, Date()))
        storeRegion(tileStore, "ben", OfflineDownload("ben", OfflineDownloadsType.curatedTrail, "Ben Nevis Mountain Track", "4",
            MapStyleV3Enum.Satellite.toMapStyleV3(true), Date()))

        val viewModel = ManageDownloadsViewModel(backend.app)
        // Reads the store's regions into offlineDownloads.
        viewModel.callOfflineMaps()
        // The wait needs two listed downloads and also two regions left in the store, so the
        // duplicate must go from the store, not only from the list.
        val listed = awaitValue { viewModel.offlineDownloads.value?.takeIf { it.size == 2 && regionIds(tileStore).size == 2 } }
        assertEquals(setOf("Wicklow Way", "Ben Nevis Mountain Track"), listed.map { it.trailName }.toSet())
        // The style type is read back from the metadata JSON.
        assertEquals(MapStyleV3Enum.Satellite, listed.first { it.trailId == "4" }.mapStyleV3.type)

        viewModel.deleteAllDownloads(listed.toList())
        // Both checks run straight after the call, with no wait.
        assertEquals(true, viewModel.downloadDeleted.value)
        assertTrue(regionIds(tileStore).isEmpty())
    }

    /**
     * Stores a region over a short line, with the download record serialised by Gson as its
     * metadata, and returns only after the load's completion callback.
     */
    private fun storeRegion(tileStore: TileStore, id: String, download: OfflineDownload) {
        val options = TileRegionLoadOptions.Builder()
            .geometry(LineString.fromLngLats(listOf(Point.fromLngLat(-6.33, 53.01), Point.fromLngLat(-6.30, 53.03))))
            .metadata(Value(Gson().toJson(download)))
            .build()
        var done = false
        // The progress callback is ignored, and completion ends the wait whatever its result.
        tileStore.loadTileRegion(id, options, { }) { done = true }
        awaitValue { done.takeIf { it } }
    }

    private fun regionIds(tileStore: TileStore): List<String> {
        var regions: List<TileRegion>? = null
        // it.value is null when the query failed, so the wait continues.
        tileStore.getAllTileRegions { regions = it.value }
        // Returns only the region ids.
        return awaitValue { regions }.map { it.id }
    }

    /**
     * Removal is requested for each region, but not awaited.
     */
    private fun removeAllRegions(tileStore: TileStore) = regionIds(tileStore).forEach { tileStore.removeTileRegion(it) }

    /**
     * Every method of the proxy returns null, so a delegate built on it by delegation does nothing
     * except what it overrides.
     */
    private fun noDelegate(): DialogFragmentMapStylesDelegate =
        java.lang.reflect.Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(DialogFragmentMapStylesDelegate::class.java)
        ) { _, _, _ -> null } as DialogFragmentMapStylesDelegate
}
