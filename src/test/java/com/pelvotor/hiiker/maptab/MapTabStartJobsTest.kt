/*
 * Drives the map tab end to end from MainActivity with the user signed in. It covers locating,
 * dragging and the coordinates bar, map styles, the paid measurement tool, going to coordinates
 * and places, the quick action button, downloads into the Mapbox tile store, a plan's map and
 * managing downloads. Each test starts through launch or openMapTab, finds views by id or by
 * visible text, clicks them and waits with awaitAdvancing for the screen or value that follows.
 * rowWithText, findText and lists search the view tree and scroll recycler views until a row with
 * the text is bound. openMapStyles and openMapOption open the two sheets behind the map's buttons.
 * Most clicks come after the clock is advanced 1100 ms.
 */
package com.pelvotor.hiiker.maptab

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mapbox.bindgen.Value
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileStore
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.allFragments
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitRevenueCat
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitScreen
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsGreenCenter
import com.pelvotor.hiiker.modules.goToLocation.fragment.DialogSearchLocation
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.sharedPrefs.OffRouteNotificationsPref
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainMap.fragments.MapFragment
import com.pelvotor.hiiker.modules.mapOptions.fragment.DialogFragmentMapOptions
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStyleParent
import com.pelvotor.hiiker.modules.mapStyles.fragment.FragmentMapStyles
import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload
import com.pelvotor.hiiker.modules.myTrailsMap.fragment.MyTrailsMapFragment
import com.pelvotor.hiiker.modules.printMaps.fragment.DialogPrintMapsName
import com.pelvotor.hiiker.modules.purchase.fragment.DialogFragmentPurchasePage
import java.io.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The map tab's jobs from the start: MainActivity from the launcher intent with the user signed in
 * on the sign-in stand-in, the map tab tapped, then the map's own buttons, against the backend and
 * outside stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class MapTabStartJobsTest {
    @get:Rule
    val backend = SignedInStartRule { homeSeed(it) }

    /** MainActivity from the launcher intent, the user signed in: it routes to home. */
    private fun launch(link: String? = null, at: Int = R.id.homeParentV2): MainActivity =
        backend.launch(link).also { it.awaitScreen(at) }

    /**
     * Clicks the map item in the bottom navigation and waits for the map destination before
     * returning.
     */
    private fun openMapTab(): MainActivity {
        val activity = launch()
        activity.findViewById<View>(R.id.mapFragment)!!.performClick()
        awaitAdvancing { activity.topLevelNavController?.currentDestination?.id?.takeIf { it == R.id.mapFragment } }
        return activity
    }

    /**
     * The nav host's current fragment cast to MapFragment; the cast throws when another screen is
     * current.
     */
    private fun MainActivity.mapFragment() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.primaryNavigationFragment as MapFragment

    @Test
    fun job31_browseTheMapLocateMeAndTheCoordinatesBar() {
        // Location permissions, an enabled GPS provider and a simulated position at 53.0200,
        // -6.3200 with 5 m accuracy give the locate button somewhere to go.
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = shadowOf(backend.app.getSystemService(LocationManager::class.java))
        gps.setLocationEnabled(true)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 53.0200; longitude = -6.3200; accuracy = 5f; time = System.currentTimeMillis()
        })
        val activity = openMapTab()
        val map = activity.mapFragment()
        val view = map.requireView()
        // Reads the text of one of the coordinates bar's text views, by id.
        val bar = { id: Int -> view.findViewById<View>(R.id.coordsBar)!!.findViewById<TextView>(id)!!.text.toString() }

        // Locate me: the camera goes to the device's fix.
        idleAdvancing(1100)
        view.findViewById<View>(R.id.user_location_button)!!.performClick()
        // The wait ends once the centre's latitude is above 53; the longitude must then match the
        // simulated -6.32.
        val centre = awaitAdvancing { map.mapView!!.mapboxMap.cameraState.center.takeIf { it.latitude() > 53 } }
        assertEquals(-6.32, centre.longitude(), 1e-6)
        // The coordinates bar follows the centre: coordinates, elevation from the terrain tiles, distance from the user.
        assertEquals("53.02 -6.32", awaitAdvancing { bar(R.id.textViewOne).takeIf { it.startsWith("53.02") } })
        // The seed's Wicklow grid gives the ground there (in feet), and the user is where the centre is.
        assertEquals("600.1 ft", bar(R.id.textViewTwo))
        assertEquals("0.0", bar(R.id.textViewThree))

        // Browse: a drag moves the map, and the bar follows the new centre.
        val mapView = map.mapView!!
        // The finger moves from (50% width, 30% height) to (20% width, 70% height), that is left
        // and down. The map follows it, so the centre moves north and east, as the next check
        // requires.
        drag(mapView, mapView.width * 0.5f, mapView.height * 0.3f, mapView.width * 0.2f, mapView.height * 0.7f)
        val moved = mapView.mapboxMap.cameraState.center
        assertTrue(moved.latitude() > 53.02 && moved.longitude() > -6.32)
        // Both bar values are awaited until they differ from the values at the located centre.
        awaitAdvancing { bar(R.id.textViewOne).takeIf { it != "53.02 -6.32" } }
        awaitAdvancing { bar(R.id.textViewTwo).takeIf { it != "600.1 ft" } }
        // With the centre moved off the user's position, the distance is now positive.
        assertTrue(bar(R.id.textViewThree).toDouble() > 0)

        // The bar's settings button opens its settings page.
        idleAdvancing(1100)
        // The settings button opens the bar's settings destination.
        view.findViewById<View>(R.id.imageViewSettings)!!.performClick()
        awaitAdvancing { activity.topLevelNavController?.currentDestination?.id?.takeIf { it == R.id.miniCoorsBarSettingsFragment } }
    }

    @Test
    fun job32_changeTheMapStyleAndOpenItsInfo() {
        val activity = openMapTab()
        val map = activity.mapFragment()
        val styles = openMapStyles(map)

        // A free style is chosen from the list: the map loads it from the backend's style files.
        clickText(styles, "Satellite")
        // The style is identified by its URI naming the satellite style file.
        awaitAdvancing { map.mapView!!.mapboxMap.style?.styleURI?.takeIf { it.contains("/mapbox_style_jsons/satellite.json") } }

        // A style's info button opens its page.
        idleAdvancing(1100)
        (rowWithText(styles, "Hiking+").parent as View).findViewById<View>(R.id.imageViewInfo)!!.performClick()
        // The Hiking+ row's info button, reached through the row text's parent, opens the info
        // destination with hikingMap as its mapStyle argument.
        awaitAdvancing { activity.topLevelNavController?.currentDestination?.id?.takeIf { it == R.id.mapLayersInfoFragment } }
        assertEquals("hikingMap", activity.topLevelNavController!!.currentBackStackEntry!!.arguments!!.getString("mapStyle"))

        // A free style's info page previews that style on its map.
        activity.topLevelNavController!!.popBackStack()
        // After popping back, the map fragment's view is awaited again before the styles sheet is
        // reopened on it.
        val stylesAgain = openMapStyles(awaitAdvancing { activity.mapFragment().takeIf { it.view != null } })
        (rowWithText(stylesAgain, "Satellite").parent as View).findViewById<View>(R.id.imageViewInfo)!!.performClick()
        // The info screen is awaited by its destination and by having a view, because its map is
        // read next.
        val info = awaitAdvancing { activity.currentScreen().takeIf { it.view != null && activity.topLevelNavController?.currentDestination?.id == R.id.mapLayersInfoFragment } }
        // The info page's own MapView, not the main map, must load the satellite style.
        awaitAdvancing { info.requireView().findViewById<MapView>(R.id.mapView)!!.mapboxMap.style?.styleURI?.takeIf { it.contains("/mapbox_style_jsons/satellite.json") } }
    }

    @Test
    fun job33_theMeasurementToolAsksAFreeUserToBuyProPlus() {
        val activity = openMapTab()
        val map = activity.mapFragment()
        // A free user asks for the measurement tool.
        openMapOption(map, R.string.measurement_tool)
        // Unpaid on RevenueCat, the user is sent to the purchase page; the tool does not open.
        awaitAdvancing { activity.allFragments().firstOrNull { it is DialogFragmentPurchasePage } }
        // No measurement tool manager was created.
        assertNull(map.measurementToolManager)
    }

    @Test
    fun job34_goToTypedCoordinatesAndToAPlace() {
        val activity = openMapTab()
        val map = activity.mapFragment()
        openMapOption(map, R.string.go_to_location)
        // The go-to sheet is a Dialog, so it is found through ShadowDialog rather than a fragment
        // manager.
        val dialog = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogSearchLocation }
        dialog.findViewById<EditText>(R.id.editTextCoordinates)!!.setText("53.0103 -6.3271")
        idleAdvancing(1100)
        // These are the same coordinates the validator accepts in the offline check.
        dialog.findViewById<View>(R.id.goToLocationButton)!!.performClick()
        val centre = awaitAdvancing { map.mapView!!.mapboxMap.cameraState.center.takeIf { it.latitude() > 53 } }
        assertEquals(53.0103, centre.latitude(), 1e-6)
        assertEquals(-6.3271, centre.longitude(), 1e-6)
        // There the app offers to drop a waypoint.
        assertTrue(ShadowDialog.getLatestDialog() is DialogAlertOptionsGreenCenter)
        ShadowDialog.getLatestDialog().dismiss()

        // A place by its name, through the geocoding stand-in.
        openMapOption(map, R.string.go_to_location)
        // The identity check stops the first dialog, still recorded, from ending the wait.
        val search = awaitAdvancing { (ShadowDialog.getLatestDialog() as? DialogSearchLocation)?.takeIf { it !== dialog } }
        idleAdvancing(1100)
        // Switches to the place search tab before typing a name.
        search.findViewById<ViewGroup>(R.id.searchLocationTab)!!.findViewById<View>(R.id.textViewTabName)!!.performClick()
        search.findViewById<EditText>(R.id.editTextLocation)!!.setText("Glendalough")
        idleAdvancing(1500)
        val results = search.findViewById<RecyclerView>(R.id.recyclerViewSearch)!!
        // The name text of the first result row.
        val place = awaitAdvancing { results.findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.textViewName)!!
        assertEquals("Glendalough Hostel, Wicklow, Ireland", place.text.toString())
        idleAdvancing(1100)
        place.performClick()
        // The wait ends once the longitude leaves the typed -6.3271; the place then sits at
        // 53.0105, -6.329.
        val there = awaitAdvancing { map.mapView!!.mapboxMap.cameraState.center.takeIf { it.longitude() != centre.longitude() } }
        assertEquals(53.0105, there.latitude(), 1e-6)
        assertEquals(-6.329, there.longitude(), 1e-6)
    }

    @Test
    fun job35_mapOptionsSetTheQuickActionButton() {
        val activity = openMapTab()
        var map = activity.mapFragment()
        // The quick action button starts hidden.
        assertEquals(View.GONE, map.requireView().findViewById<View>(R.id.quickActionButton)!!.visibility)
        openMapOption(map, R.string.set_quick_action)
        // Setting the quick action is a destination of its own.
        awaitAdvancing { activity.topLevelNavController?.currentDestination?.id?.takeIf { it == R.id.assignQuickActionsFragment } }
        val screen = activity.currentScreen().requireView()
        idleAdvancing(1100)
        // The quick start switch is turned on, then go to location is chosen, which returns to the
        // map.
        screen.findViewById<CompoundButton>(R.id.activateQuickStart)!!.performClick()
        idleAdvancing(1100)
        clickText(screen, backend.app.getString(R.string.go_to_location))
        awaitAdvancing { activity.topLevelNavController?.currentDestination?.id?.takeIf { it == R.id.mapFragment } }

        // Back on the map the button is shown, and it does the chosen action.
        map = activity.mapFragment()
        // The map fragment is fetched again after the round trip, and its quick action button is
        // now visible.
        val button = map.requireView().findViewById<View>(R.id.quickActionButton)!!
        assertEquals(View.VISIBLE, button.visibility)
        idleAdvancing(1100)
        // Tapping it opens the go-to-location dialog, the action chosen above.
        button.performClick()
        awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogSearchLocation }
    }

    @Test
    fun job72_downloadACustomMapArea() {
        // The app checks for an internet connection before downloading, so one is set up first.
        onlineDevice()
        val tileStore = TileStore.create()
        // The store is not cleared in this test, so the check is relative: one more region than
        // before.
        val before = regions(tileStore).size
        val activity = openMapTab()
        val map = activity.mapFragment()
        // The camera is placed over -6.33, 53.01 at zoom 11, so that is the area on screen that
        // gets framed.
        map.mapView!!.mapboxMap.setCamera(CameraOptions.Builder().center(Point.fromLngLat(-6.33, 53.01)).zoom(11.0).build())
        // Maps, then a style's download button: the area on screen is framed and named.
        val styles = openMapStyles(map)
        (rowWithText(styles, "Standard").parent as View).findViewById<View>(R.id.imageViewDownload)!!.performClick()
        awaitAdvancing { activity.topLevelNavController?.currentDestination?.id?.takeIf { it == R.id.downloadCustomMapAreaFragment } }
        val area = activity.currentScreen().requireView()
        idleAdvancing(1100)
        // Download opens a name dialog, whose print button starts the download and returns to the
        // map.
        area.findViewById<View>(R.id.buttonDownload)!!.performClick()
        val name = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogPrintMapsName }
        name.findViewById<EditText>(R.id.editTextMapName)!!.setText("Glendalough weekend")
        idleAdvancing(1100)
        name.findViewById<View>(R.id.buttonPrint)!!.performClick()
        // Back on the map the area is downloaded into the map's tile store.
        awaitAdvancing { activity.topLevelNavController?.currentDestination?.id?.takeIf { it == R.id.mapFragment } }
        // The new region lands in the same TileStore this test created.
        awaitAdvancing { regions(tileStore).takeIf { it.size == before + 1 } }
        // Its completion is told once.
        val complete = activity.getString(R.string.offline_map_download_complete)
        // The toast is matched by the text of its TextView.
        awaitAdvancing { shadowOf(backend.app).shownToasts.any { (it.view as? TextView)?.text == complete }.takeIf { it } }
        idleAdvancing(1100)
        // After another 1100 ms the completion toast has still appeared only once.
        assertEquals(1, shadowOf(backend.app).shownToasts.count { (it.view as? TextView)?.text == complete })
    }

    @Test
    fun job36_viewMyPlanOnItsMapWithOffRouteAlerts() {
        // Home lists the user's upcoming hikes; one opens its plan, whose picture opens the plan's map.
        val activity = launch()
        // The plan is found on home by its title text among the nav host's views.
        clickText(activity.findViewById(R.id.nav_host_fragment_activity_main)!!, "Lakes in two days")
        awaitAdvancing { activity.topLevelNavController?.currentDestination?.id?.takeIf { it == R.id.planOverviewFragment } }
        // The picture is awaited until shown, then tapped to open the plan's map.
        val picture = awaitAdvancing { activity.currentScreen().view?.findViewById<View>(R.id.imageViewSingleImage)?.takeIf { it.isShown } }
        idleAdvancing(1100)
        picture.performClick()
        awaitAdvancing { activity.topLevelNavController?.currentDestination?.id?.takeIf { it == R.id.myTrailsMapFragment } }
        val screen = activity.currentScreen() as MyTrailsMapFragment
        // The plan is read from the backend; the map goes to it (the seed's line runs from -6.33 53.01
        // to -6.30 53.03, 270 m up) and shows its figures.
        val centre = awaitAdvancing { screen.mapView?.mapboxMap?.cameraState?.center?.takeIf { it.latitude() > 53 } }
        // The centre is the line's midpoint: (-6.33 + -6.30) / 2 = -6.315, within 1e-3.
        assertEquals(-6.315, centre.longitude(), 1e-3)
        val view = screen.requireView()
        // Elevation is shown in feet: 270 m × 3.28084 ≈ 885.83, shown as 885.8 ft.
        awaitAdvancing { view.findViewById<TextView>(R.id.textViewElevation)!!.text.toString().takeIf { it == "885.8 ft" } }

        // Off-route alerts are switched on from the map's options; an unpaid user is sent to the
        // purchase page, and they stay off.
        OffRouteNotificationsPref.setOffRouteNotifications(false, backend.app)
        idleAdvancing(1100)
        view.findViewById<View>(R.id.buttonOptions)!!.performClick()
        val options = awaitAdvancing { screen.childFragmentManager.fragments.filterIsInstance<DialogFragmentMapOptions>().firstOrNull()?.view }
        // Turning the toggle on as a free user opens the purchase page, and the pref set false
        // above stays false.
        options.findViewById<CompoundButton>(R.id.toggleNotifications)!!.performClick()
        awaitAdvancing { activity.allFragments().firstOrNull { it is DialogFragmentPurchasePage } }
        assertFalse(OffRouteNotificationsPref.getOffRouteNotifications(backend.app))
    }

    @Test
    fun job73_downloadATrailsDataPackageThenItsMap() {
        onlineDevice()
        val tileStore = TileStore.create()
        val before = regions(tileStore).size
        // A trail link opens the curated trail overview directly, which launch awaits instead of
        // home.
        val activity = launch("https://trailapp.example/trails/ireland/wicklow/wicklow-way", R.id.curatedTrailOverviewFragment)
        val overview = activity.currentScreen()
        clickText(overview.requireView(), backend.app.getString(R.string.offline_maps))
        // The trail's data package comes from the backend and is unpacked: its line, stages and places.
        val trail = File(backend.app.filesDir, "trail-zips/1")
        // The polyline file is awaited first, then the stages file must also exist.
        awaitAdvancing { File(trail, "Wicklow Way Polyline.geojson").takeIf { it.exists() } }
        assertTrue(File(trail, "Wicklow Way Stages.geojson").exists())
        // Then the map styles open for the trail; downloading one stores the trail's area.
        val sheet = awaitAdvancing { overview.childFragmentManager.fragments.filterIsInstance<DialogFragmentMapStyleParent>().firstOrNull() }
        val styles = awaitAdvancing { sheet.childFragmentManager.fragments.filterIsInstance<FragmentMapStyles>().firstOrNull()?.view }
        idleAdvancing(1100)
        (rowWithText(styles, "Standard").parent as View).findViewById<View>(R.id.imageViewDownload)!!.performClick()
        // Downloading a style there adds one region.
        awaitAdvancing { regions(tileStore).takeIf { it.size == before + 1 } }
    }

    @Test
    fun job74_manageAndDeleteDownloadsFromSettings() {
        val tileStore = TileStore.create()
        // Clears the store so the list shows only the region stored next.
        regions(tileStore).forEach { tileStore.removeTileRegion(it.id) }
        storeRegion(tileStore, "wicklow", OfflineDownload("wicklow", OfflineDownloadsType.curatedTrail, "Wicklow Way", "1",
            MapStyleV3Enum.Standard.toMapStyleV3(true), Date()))
        // Profile tab, settings, manage downloads: the download is listed.
        val activity = launch()
        // Profile tab, then its settings button, then the manage downloads row, each awaited by
        // its destination.
        activity.findViewById<View>(R.id.profileV1Fragment)!!.performClick()
        awaitAdvancing { activity.topLevelNavController?.currentDestination?.id?.takeIf { it == R.id.profileV1Fragment } }
        idleAdvancing(1100)
        activity.currentScreen().requireView().findViewById<View>(R.id.imageViewSettings)!!.performClick()
        awaitAdvancing { activity.topLevelNavController?.currentDestination?.id?.takeIf { it == R.id.settingsFragment } }
        idleAdvancing(1100)
        (rowWithText(activity.currentScreen().requireView(), backend.app.getString(R.string.manage_downloads)).parent as View).performClick()
        awaitAdvancing { activity.topLevelNavController?.currentDestination?.id?.takeIf { it == R.id.manageDownloadsFragment } }
        val screen = activity.currentScreen().requireView()
        // Finding the row is the check that the download is listed; it waits until the row is
        // bound.
        rowWithText(screen, "Wicklow Way")

        // The menu's "delete downloads", select all, delete, and confirm: the download is gone.
        idleAdvancing(1100)
        screen.findViewById<View>(R.id.imageViewMenu)!!.performClick()
        // The menu is a popup window, and its list view is found anywhere inside the window's
        // content.
        val menu = awaitAdvancing { shadowOf(backend.app).latestPopupWindow?.contentView?.let { listIn(it) } }
        // performItemClick needs a view, so the adapter builds one for position 0, the delete
        // downloads item.
        menu.performItemClick(menu.adapter.getView(0, null, menu), 0, 0)
        idleAdvancing(1100)
        screen.findViewById<View>(R.id.textViewSelectAll)!!.performClick()
        idleAdvancing(1100)
        screen.findViewById<View>(R.id.buttonDelete)!!.performClick()
        val confirm = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogAlertOptions }
        idleAdvancing(1100)
        confirm.findViewById<View>(R.id.buttonPositive)!!.performClick()
        // The region is gone from the store once the confirm button is pressed.
        awaitAdvancing { regions(tileStore).takeIf { it.isEmpty() } }
    }

    /** A device with an internet connection, as the app checks before downloading. */
    private fun onlineDevice() {
        val connectivity = shadowOf(backend.app.getSystemService(android.net.ConnectivityManager::class.java))
        val manager = backend.app.getSystemService(android.net.ConnectivityManager::class.java)
        // Gives the active network a capability set holding only internet access.
        connectivity.setNetworkCapabilities(manager!!.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /**
     * Depth-first: the root itself if it is a list view, otherwise the first list found among its
     * children.
     */
    private fun listIn(root: View): android.widget.AbsListView? =
        root as? android.widget.AbsListView ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

    /**
     * Stores a region over a short line with the download record as Gson metadata, waiting with
     * awaitAdvancing until the completion callback runs.
     */
    private fun storeRegion(tileStore: TileStore, id: String, download: OfflineDownload) {
        val options = TileRegionLoadOptions.Builder()
            .geometry(LineString.fromLngLats(listOf(Point.fromLngLat(-6.33, 53.01), Point.fromLngLat(-6.30, 53.03))))
            .metadata(Value(Gson().toJson(download)))
            .build()
        var done = false
        tileStore.loadTileRegion(id, options, { }) { done = true }
        awaitAdvancing { done.takeIf { it } }
    }

    /**
     * The block returns null until getAllTileRegions answers, and also on a failed query, whose
     * value is null.
     */
    private fun regions(tileStore: TileStore): List<TileRegion> {
        var regions: List<TileRegion>? = null
        tileStore.getAllTileRegions { regions = it.value }
        return awaitAdvancing { regions }
    }

    /**
     * Throws when the nav host has no primary navigation fragment.
     */
    private fun MainActivity.currentScreen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Waits first for the parent sheet among the map's child fragments, then for the styles
     * fragment inside it to have a view.
     */
    private fun openMapStyles(map: MapFragment): View {
        idleAdvancing(1100)
        map.requireView().findViewById<View>(R.id.buttonMapStyles)!!.performClick()
        val sheet = awaitAdvancing { map.childFragmentManager.fragments.filterIsInstance<DialogFragmentMapStyleParent>().firstOrNull() }
        val styles = awaitAdvancing { sheet.childFragmentManager.fragments.filterIsInstance<FragmentMapStyles>().firstOrNull()?.view }
        idleAdvancing(1100)
        return styles
    }

    private fun openMapOption(map: MapFragment, label: Int) {
        // each option asks RevenueCat for the customer first
        awaitRevenueCat()
        idleAdvancing(1100)
        map.requireView().findViewById<View>(R.id.buttonOptions)!!.performClick()
        // The options sheet is a child of the map fragment, and its view is searched for the
        // option's label.
        val sheet = awaitAdvancing { map.childFragmentManager.fragments.filterIsInstance<DialogFragmentMapOptions>().firstOrNull()?.view }
        idleAdvancing(1100)
        clickText(sheet, backend.app.getString(label))
    }

    /**
     * Depth-first with an exact text match, and only among shown views, so hidden copies of a
     * label are passed over.
     */
    private fun findText(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Every RecyclerView in the tree, each parent before the lists nested in it.
     */
    private fun lists(root: View): List<RecyclerView> =
        (if (root is RecyclerView) listOf(root) else emptyList()) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /** The row that shows [text], scrolled into view in whichever list holds it (lists show a few rows at a time). */
    private fun rowWithText(root: View, text: String): TextView = awaitAdvancing {
        // A row already on screen is taken first. Otherwise each list is scrolled through position
        // by position, with the looper run so the row is bound, until a bound row holds the text.
        // awaitAdvancing retries the whole scan when nothing matches.
        findText(root, text) ?: lists(root).firstNotNullOfOrNull { list ->
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                shadowOf(android.os.Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(position)?.itemView?.let { findText(it, text) }
            }
        }
    }

    private fun clickText(root: View, text: String) {
        rowWithText(root, text).performClick()
        // Lets work posted by the click run for 200 ms before the caller goes on.
        idleAdvancing(200)
    }

    /**
     * A synthetic drag: down at the start time, then ten moves 20 ms apart, each a tenth further
     * along, then up at 220 ms.
     */
    private fun drag(target: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val start = SystemClock.uptimeMillis()
        target.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
        for (i in 1..10) {
            val t = start + i * 20L
            // The position is linear in i; at i = 5 the finger is halfway, fromX + (toX - fromX) *
            // 5 / 10.
            target.dispatchTouchEvent(MotionEvent.obtain(start, t, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0))
        }
        target.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, toX, toY, 0))
        // Runs the map's work queued by the gesture before the caller reads the camera.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
