package com.pelvotor.hiiker.waypoints

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.allFragments
import com.pelvotor.hiiker.SignedInStartRule.Companion.findText
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitRevenueCat
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitValue
import com.pelvotor.hiiker.SignedInStartRule.Companion.destination
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsYellow
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.waypoints.fragments.WaypointsSharedDetailsFragment
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointButtons
import java.io.File
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitScreen
import com.pelvotor.hiiker.SignedInStartRule.Companion.click
import com.pelvotor.hiiker.modules.dialogs.DialogDiscard
import com.pelvotor.hiiker.modules.mainMap.fragments.MapFragment
import com.pelvotor.hiiker.modules.mapOptions.fragment.DialogFragmentMapOptions
import com.pelvotor.hiiker.modules.waypoints.fragments.DialogFragmentWaypointDetails
import com.pelvotor.hiiker.modules.waypoints.helper.WaypointsSyncTimeStamp
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.waypoints.adapter.MyGroupsAdapter
import com.pelvotor.hiiker.modules.waypoints.fragments.DialogFragmentWaypoints
import com.pelvotor.hiiker.modules.waypoints.fragments.DialogFragmentWaypointsDelegate
import com.pelvotor.hiiker.modules.waypoints.fragments.WaypointsGroupsListFragment
import com.pelvotor.hiiker.modules.waypoints.fragments.WaypointsListFragment
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsListAdapter
import java.lang.ref.WeakReference
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetWaypointByClientIdQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroup
import com.pelvotor.hiiker.modules.waypoints.service.WaypointsSyncService
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The waypoint jobs against the backend stand-in, from the start (MainActivity signed in): 49 from the
 * map tab, 50 a shared waypoint's link, 51 a GPX file opened with the app; then the sync's rules and
 * the groups list. Another user shares a public waypoint.
 */
@RunWith(RobolectricTestRunner::class)
class WaypointsJobsTest {
    /**
     * Before each test the rule seeds the backend with a second user who owns one public and one
     * private waypoint; job 50 and the private-waypoint test read them.
     */
    @get:Rule
    val backend = SignedInStartRule { seed ->
        @Suppress("UNCHECKED_CAST")
        val users = seed["users"] as MutableList<Any?>
        users += mutableMapOf("uid" to OTHER_USER, "email" to "ana@example.com", "displayName" to "Ana")
        // Only the first sets "public"; aPrivateWaypointOfAnotherUserIsNotShown expects the server
        // lookup of the second to give null.
        seed["waypoints"] = listOf(
            mapOf(
                "clientId" to SHARED, "user" to OTHER_USER, "title" to "Spring by the path", "type" to "water",
                "lonlat" to "POINT (-6.33 53.01)", "description" to "Cold and clear", "public" to true,
            ),
            mapOf("clientId" to "private-wpt", "user" to OTHER_USER, "title" to "Ana's own", "type" to "other", "lonlat" to "POINT (-6.3 53.0)"),
        )
    }

    private lateinit var repository: WaypointsRepository

    @Before
    fun onWifiWithNoLocalWaypoints() {
        // Marks the active network as Wi-Fi with internet, so code that checks connectivity sees a
        // connection.
        val connectivity = backend.app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // The app syncs once at its start; until then waypoint writes wait.
        onIo {
            WaypointsSyncService.deleteAllWaypoints()
            WaypointsSyncService.syncWaypointsDataToServer()
        }
        // The flag must be clear here, or every write is refused with -1, as
        // noWaypointIsWrittenWhileASyncRuns shows.
        assertFalse(WaypointsSyncService.isSyncInProgress)
        repository = WaypointsRepository(backend.app)
    }

    // Off the main thread, which keeps running what the work posts to it meanwhile.
    private fun <T> onIo(block: suspend () -> T): T {
        val result = CompletableFuture<T>()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A failure is carried into the future, so get() below rethrows it in the test
                // thread, wrapped in an ExecutionException.
                result.complete(block())
            } catch (e: Throwable) {
                result.completeExceptionally(e)
            }
        }
        // get() runs only once the future is done, so it never blocks the main thread the work may
        // post to.
        return awaitValue { if (result.isDone) result else null }.get()
    }

    private fun sync() = onIo { WaypointsSyncService.syncWaypointsDataToServer() }

    private fun serverWaypoint(clientId: String) = onIo {
        // NetworkOnly makes the answer come from the server, not from Apollo's normalized cache
        // that an earlier query may have filled.
        Apollo.apolloClient(backend.app).query(GetWaypointByClientIdQuery(clientId))
            .fetchPolicy(FetchPolicy.NetworkOnly).execute().data?.waypointByIdOrClientIdPublic
    }

    /**
     * The clientId is "wpt-" plus the title, so titles within a test must differ. The latitude is
     * a parameter so a test can pass one outside ±90.
     */
    private fun newWaypoint(title: String, latitude: Double = 53.02) =
        Waypoint(title, latitude, -6.32, System.currentTimeMillis(), "wpt-$title", "viewpoint")

    // job 49 from the start: the map tab's options › Waypoints adds one at the map centre; its marker
    // opens its details, edited there; synced from the sheet, the server holds it; deleted, it is gone
    // from the server after the next sync
    @Test
    fun job49_aWaypointAddedOnTheMapIsEditedSyncedAndDeleted() {
        // Taken before the launch, so the timestamp check below passes only for this launch's
        // sync.
        val launchedAt = System.currentTimeMillis()
        val main = backend.launch()
        main.click(R.id.mapFragment)
        val map = main.awaitScreen(R.id.mapFragment) as MapFragment
        // The sync the app starts at its launch has ended (until then the sheet turns the user away).
        awaitAdvancing { (WaypointsSyncTimeStamp.getTimeStampOfSync() >= launchedAt && !WaypointsSyncService.isSyncInProgress).takeIf { it } }

        waypointsSheet(map).findViewById<View>(R.id.textViewAddNewWaypoints)!!.performClick()
        val added = awaitAdvancing { repository.getAllNonDeletedWaypointsSync().singleOrNull() }
        // The new waypoint sits at the camera centre, to within 1e-9 degrees.
        assertEquals(map.mapView!!.mapboxMap.cameraState.center.latitude(), added.latitude, 1e-9)
        clickText(tapMarker(map, added), backend.app.getString(R.string.edit_details))
        awaitAdvancing { detailsSheet(map)?.view?.findViewById<EditText>(R.id.editTextWaypointName) }.setText("Lough Tay view")
        detailsSheet(map)!!.requireView().findViewById<EditText>(R.id.editTextWaypointDescription)!!.setText("Guinness lake")
        idleAdvancing(1_100)
        detailsSheet(map)!!.requireView().findViewById<View>(R.id.textViewSave)!!.performClick()
        // Saved, the sheet is back on the waypoint's details, read again from the device (the
        // edit screen's own field reads the new title at once, before the save has stored it)
        awaitAdvancing { detailsSheet(map)?.view?.findViewById<TextView>(R.id.textViewWaypointName)?.takeIf { it.text.toString() == "Lough Tay view" } }
        detailsSheet(map)!!.dismiss()

        // The serverId comes only from the server's answer, so a non-null value means the round
        // trip has ended.
        syncFromTheSheet(map) { repository.getWaypointByClientId(added.clientId)?.serverId }
        val synced = serverWaypoint(added.clientId)!!
        assertEquals("Lough Tay view", synced.title)
        assertEquals("Guinness lake", synced.description)

        clickText(tapMarker(map, added), backend.app.getString(R.string.delete_waypoint))
        val discard = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogDiscard }
        idleAdvancing(1_100)
        discard.findViewById<View>(R.id.buttonDiscard)!!.performClick()
        // awaitAdvancing ends on the first non-null value, so this gives true once the row is gone
        // and null to keep waiting.
        syncFromTheSheet(map) { if (repository.getWaypointByClientId(added.clientId) == null) true else null }
        assertNull(serverWaypoint(added.clientId))
    }

    private fun detailsSheet(map: MapFragment) = map.childFragmentManager.fragments.filterIsInstance<DialogFragmentWaypointDetails>().firstOrNull()

    /** The map's options › Waypoints: the waypoints sheet's start screen. */
    private fun waypointsSheet(map: MapFragment): View {
        // each option asks RevenueCat for the customer first
        awaitRevenueCat()
        idleAdvancing(1_100)
        map.requireView().findViewById<View>(R.id.buttonOptions)!!.performClick()
        val options = awaitAdvancing { map.childFragmentManager.fragments.filterIsInstance<DialogFragmentMapOptions>().firstOrNull()?.view }
        clickText(options, backend.app.getString(R.string.waypoints))
        return awaitAdvancing {
            map.childFragmentManager.fragments.filterIsInstance<DialogFragmentWaypoints>().firstOrNull()?.view
                ?.takeIf { it.findViewById<View>(R.id.textViewAddNewWaypoints) != null }
        }.also { idleAdvancing(1_100) }
    }

    /** The sheet's sync button, until [synced] reads the local rows the server's answer left; then the sheet is closed. */
    private fun <T> syncFromTheSheet(map: MapFragment, synced: () -> T?): T {
        waypointsSheet(map).findViewById<View>(R.id.imageViewForceSync)!!.performClick()
        return awaitAdvancing(read = synced).also {
            // single() fails if the sheet is not open, or is open twice.
            map.childFragmentManager.fragments.filterIsInstance<DialogFragmentWaypoints>().single().dismiss()
        }
    }

    /** A tap on the waypoint's marker (clear of the map's double-tap window): its details sheet's screen. */
    private fun tapMarker(map: MapFragment, waypoint: Waypoint): View {
        val mapView = map.mapView!!
        val at = mapView.mapboxMap.pixelForCoordinate(Point.fromLngLat(waypoint.longitude, waypoint.latitude))
        // Half a second clear of any earlier tap, so the two are not read as a double tap.
        idleAdvancing(500)
        val down = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
        // Down and up at the same pixel 50 ms apart make a short tap, not a drag or a long press.
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
        idleAdvancing(500)
        return awaitAdvancing { detailsSheet(map)?.view?.takeIf { it.findViewById<View>(R.id.recyclerViewDetails) != null } }
            .also { idleAdvancing(1_100) }
    }

    /** Clicks the text on show under [root], scrolling the lists there to find it. */
    private fun clickText(root: View, text: String) {
        // The view itself if it is a RecyclerView, then every RecyclerView below it, depth first.
        fun View.lists(): List<RecyclerView> = listOfNotNull(this as? RecyclerView) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).lists() } } ?: emptyList())
        awaitAdvancing {
            root.findText(text) ?: root.lists().firstNotNullOfOrNull { list ->
                (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                    list.scrollToPosition(position)
                    // Running the main looper lays out the row scrolled to. Without it the view
                    // holder of an off-screen position is null.
                    shadowOf(Looper.getMainLooper()).idle()
                    list.findViewHolderForAdapterPosition(position)?.itemView?.findText(text)
                }
            }
        }.performClick()
    }

    // the sync replaces the local rows with the server's: a group keeps its waypoint, both now uploaded
    @Test
    fun theSyncReplacesTheLocalRowsWithTheServers() {
        // Inserted after the setup's sync, so it counts as a pending upload until the next sync.
        val id = repository.insertNewWaypoint(newWaypoint("Lough view"))
        val groupId = repository.insertNewGroup(WaypointGroup("grp-1", "Wicklow", System.currentTimeMillis()))
        repository.addWaypointToGroup(id, groupId)
        assertTrue(WaypointsSyncService.hasPendingUploads())

        sync()
        assertEquals("Lough view", serverWaypoint("wpt-Lough view")!!.title)
        // The group is read back after the sync, yet it must still hold its waypoint.
        val group = repository.getAllNonDeletedGroupsAndWaypoints().single()
        assertEquals("Wicklow", group.group.title)
        assertEquals(listOf("wpt-Lough view"), group.waypointsList.map { it.clientId })
        assertTrue(repository.getWaypointByClientId("wpt-Lough view")!!.serverId != null)
        assertFalse(WaypointsSyncService.hasPendingUploads())
    }

    // job 49: a group is made from the menu of the waypoint sheet's groups list, and listed there
    @Test
    fun aGroupIsCreatedFromTheGroupsList() {
        // A bare FragmentActivity hosts the sheet on its own, without MainActivity, and the
        // delegate is null.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DialogFragmentWaypoints.newInstance(true, true, WeakReference<DialogFragmentWaypointsDelegate>(null))
            .show(activity.supportFragmentManager, "")
        // The groups list sits two child fragment managers below the sheet.
        val groups = awaitValue {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragmentWaypoints>().firstOrNull()
                ?.childFragmentManager?.fragments?.firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<WaypointsGroupsListFragment>()?.firstOrNull()
        }
        idleAdvancing(1_100)
        groups.requireView().findViewById<View>(R.id.imageViewMenu)!!.performClick()
        (shadowOf(backend.app).latestPopupWindow.contentView as ListView).performItemClick(null, 0, 0)

        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editTextGroupName)!!.setText("Coast")
        dialog.findViewById<View>(R.id.buttonCreate)!!.performClick()

        // No wait after the create click: the group must be stored by the time performClick
        // returns.
        assertEquals(listOf("Coast"), repository.getAllNonDeletedGroupsAndWaypoints().map { it.group.title })
        val list = groups.requireView().findViewById<RecyclerView>(R.id.recyclerViewGroups)!!
        assertEquals(listOf("Coast"), (list.adapter as MyGroupsAdapter).filteredDataList.map { it.group.title })
    }

    // job 49: a waypoint deleted from the sheet's list stays gone when the search is cleared
    @Test
    fun aWaypointDeletedFromTheListStaysGoneWhenTheSearchIsCleared() {
        repository.insertNewWaypoint(newWaypoint("Lough view"))
        repository.insertNewWaypoint(newWaypoint("Tonelagee"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DialogFragmentWaypoints.newInstance(true, false, WeakReference<DialogFragmentWaypointsDelegate>(null))
            .show(activity.supportFragmentManager, "")
        val sheet = awaitValue { activity.supportFragmentManager.fragments.filterIsInstance<DialogFragmentWaypoints>().firstOrNull()?.takeIf { it.view != null } }
        sheet.fragmentWaypointsDelegateOpenWayPointsList()
        val fragment = awaitValue {
            sheet.childFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<WaypointsListFragment>()?.firstOrNull()?.takeIf { it.view != null }
        }
        val shown = { (fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewWaypoints)!!.adapter as WaypointsListAdapter).data.mapNotNull { it.myWaypoint?.title } }
        // Both waypoints must be listed before the delete, or the assertion below proves nothing.
        awaitAdvancing { shown().takeIf { it.size == 2 } }

        // The adapter's delete callback is called directly, with the row as stored.
        fragment.myWaypointsAdapterDeleteWaypoint(repository.getWaypointByClientId("wpt-Lough view")!!)
        idleAdvancing(500)
        // An empty search lists everything again; the deleted row must not come back from a list
        // kept from before the delete.
        fragment.searchWaypoints("")
        assertEquals(listOf("Tonelagee"), shown())
    }

    // job 49: a sync the server refuses leaves the local waypoints as they were
    @Test
    fun aRefusedSyncKeepsTheLocalWaypoints() {
        // A latitude of 95 is beyond ±90, so the server refuses the upload. The row stays, still
        // pending, and the flag is cleared after the failure.
        repository.insertNewWaypoint(newWaypoint("Off the map", latitude = 95.0))
        sync()
        assertEquals(listOf("Off the map"), repository.getAllNonDeletedWaypointsSync().map { it.title })
        assertTrue(WaypointsSyncService.hasPendingUploads())
        assertFalse(WaypointsSyncService.isSyncInProgress)
    }

    // job 49: while a sync runs, edits are turned away rather than lost in the replacement
    @Test
    fun noWaypointIsWrittenWhileASyncRuns() {
        // The flag lives on WaypointsSyncService, not on an instance, so the finally resets it for
        // the tests that follow.
        WaypointsSyncService.isSyncInProgress = true
        try {
            // -1 is the repository's answer for a write it turned away.
            assertEquals(-1L, repository.insertNewWaypoint(newWaypoint("Too soon")))
        } finally {
            WaypointsSyncService.isSyncInProgress = false
        }
        assertTrue(repository.getAllWaypointsSync().isEmpty())
    }

    // job 50: the shared waypoint's link opens the map with the waypoint's details; saved to mine
    @Test
    fun job50_aSharedWaypointLinkOpensItAndItIsCopiedToMyWaypoints() {
        // A link carrying the seeded public waypoint's clientId in its "waypoint" query parameter.
        val main = backend.launch("https://trailapp.example/map?waypoint=$SHARED")
        assertEquals(R.id.mapFragment, main.destination())
        // The wait lasts until the details show the seeded title, not merely until the fragment
        // exists.
        val shared = awaitAdvancing {
            main.allFragments().filterIsInstance<WaypointsSharedDetailsFragment>().firstOrNull()
                ?.takeIf { it.view?.findViewById<TextView>(R.id.textViewWaypointName)?.text == "Spring by the path" }
        }
        idleAdvancing(1_100)
        // the details' "save to my waypoints" button, then the confirmation
        shared.waypointButtonClicked(WaypointButtons(backend.app.getString(R.string.save_to_my_waypoints), R.drawable.ic_add_waypoint))
        val confirm = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogAlertOptionsYellow }
        idleAdvancing(1_100)
        confirm.findViewById<View>(R.id.buttonPositive)!!.performClick()

        // singleOrNull keeps waiting while there is no copy; it also fails to match if the save
        // stored more than one.
        val copy = awaitAdvancing { repository.getAllNonDeletedWaypointsSync().singleOrNull() }
        assertEquals("Spring by the path", copy.title)
        assertEquals("water", copy.type)
        assertEquals(53.01, copy.latitude, 1e-9)
        assertEquals(-6.33, copy.longitude, 1e-9)
    }

    // job 50: another user's private waypoint is not shown
    @Test
    fun aPrivateWaypointOfAnotherUserIsNotShown() {
        assertNull(serverWaypoint("private-wpt"))
        assertEquals("Spring by the path", serverWaypoint(SHARED)!!.title)
    }

    // job 51: a GPX file opened with the app: its waypoints become a group of my waypoints, named
    // after the file, and the map shows the waypoints
    @Test
    fun job51_waypointsAreImportedFromAGpxFileOpenedWithTheApp() {
        val file = File(backend.app.cacheDir, "glendalough.gpx")
        file.writeText(
            """<?xml version="1.0" encoding="UTF-8"?>
            <gpx version="1.1" creator="test" xmlns="http://www.topografix.com/GPX/1/1">
              <metadata><name>Glendalough day</name></metadata>
              <wpt lat="53.0106" lon="-6.3298"><name>Upper Lake car park</name><type>parking</type></wpt>
              <wpt lat="53.0125" lon="-6.3460"><desc>Miners' village</desc></wpt>
            </gpx>""".trimIndent()
        )
        // ACTION_VIEW with the GPX MIME type, as when another app opens the file with this one.
        val main = backend.launch(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/gpx+xml"))
        awaitAdvancing { main.destination()?.takeIf { it == R.id.mapFragment } }

        val group = awaitAdvancing { repository.getAllNonDeletedGroupsAndWaypoints().singleOrNull() }
        // The group takes the name in the file's metadata, not the file name.
        assertEquals("Glendalough day", group.group.title)
        // Sorted by latitude, so 53.0106 (the car park) comes before 53.0125.
        val waypoints = group.waypointsList.sortedBy { it.latitude }
        // The second wpt has no name, so it gets "Custom Waypoint 1". It has no type either, so it
        // gets "other".
        assertEquals(listOf("Upper Lake car park", "Custom Waypoint 1"), waypoints.map { it.title })
        assertEquals(listOf("parking", "other"), waypoints.map { it.type })
        assertEquals("Miners' village", waypoints[1].description)
        // the map opens its waypoints sheet
        awaitAdvancing { main.allFragments().filterIsInstance<DialogFragmentWaypoints>().firstOrNull() }
    }

    companion object {
        const val OTHER_USER = "other-user-2"
        const val SHARED = "shared-wpt-1"
    }
}
