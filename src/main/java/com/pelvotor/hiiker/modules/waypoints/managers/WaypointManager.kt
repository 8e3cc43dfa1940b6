/*
 * Runs the waypoint features of a map screen: it builds a waypoints view model, a user-data view
 * model and a map coordinator, registers itself for annotation clicks, and handles the fragment's
 * launch arguments once, at construction. The waypoint list and details dialogs get a weak
 * reference to this manager as their delegate, and their callbacks come back here to plan routes,
 * open street view, print maps, zoom, or change the map through the coordinator. When a recording
 * delegate is supplied, navigation goes to it instead of the top-level nav controller. Opening the
 * list dialog and toggling visibility are refused while the sync service reports a sync in
 * progress. Fragment and map view are held weakly, so most calls are skipped through safe calls
 * once either is gone.
 */
package com.pelvotor.hiiker.modules.waypoints.managers

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.google.gson.Gson
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.location
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.openPrintMap
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsYellow
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import com.pelvotor.hiiker.modules.userStats.viewmodel.UserDataViewModel
import com.pelvotor.hiiker.modules.waypoints.coordinators.WaypointMapCoordinator
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.fragments.DialogFragmentWaypointDetails
import com.pelvotor.hiiker.modules.waypoints.fragments.DialogFragmentWaypoints
import com.pelvotor.hiiker.modules.waypoints.fragments.DialogFragmentWaypointsDelegate
import com.pelvotor.hiiker.modules.waypoints.fragments.WaypointDetailsDialogFragmentDelegate
import com.pelvotor.hiiker.modules.waypoints.service.WaypointsSyncService
import com.pelvotor.hiiker.modules.waypoints.viewmodel.WaypointsViewModel
import java.lang.ref.WeakReference

class WaypointManager(
    val fragment: WeakReference<BaseMapFragment>,
    val mapView: WeakReference<MapView>,
    layerRegistry: LayerRegistry,
    val recordingDelegate: WeakReference<RecordingNavigationDelegate>? = null, // pass in if you are recording, else this will be null
) : WaypointDetailsDialogFragmentDelegate,
    DialogFragmentWaypointsDelegate,
    OnPointAnnotationClickListener, DialogPurchasePackageDelegate {

    private var waypointsViewModel = WaypointsViewModel(hApplication)
    private val userDataViewModel = UserDataViewModel(hApplication)
    /**
     * The coordinator gets the same view model instance, so the click lookup in onWaypointClicked
     * searches the same waypoint list the coordinator draws.
     */
    private var waypointMapCoordinator = WaypointMapCoordinator(
        fragment = fragment,
        mapView = mapView,
        viewModel = waypointsViewModel,
        layerRegistry = layerRegistry
    )

    /**
     * Starts false and changes only in toggleWaypoints, after the sync check passes. It is passed
     * to the list dialog so that the dialog opens with the current state.
     */
    var areWaypointsVisible: Boolean = false

    init {
        // Loads the user so its displayName can be attached to new waypoints. Until the user value
        // arrives, new waypoints get an empty display name.
        userDataViewModel.getUser(fetchPolicy = FetchPolicy.CacheAndNetwork)
        // The annotation manager is nullable; if it is null here, clicks never reach
        // onAnnotationClick.
        waypointMapCoordinator.waypointAnnotationManager?.addClickListener(this)

        // Runs after the coordinator exists and the click listener is registered, because
        // checkArguments can open dialogs and add waypoints.
        checkArguments(fragment.get()?.arguments)
    }

    /**
     * With no recording delegate, navigates to the planner with a lat/lon bundle. Otherwise the
     * delegate plans the route, or nothing happens if its referent has been collected.
     */
    override fun planTrailToWaypoint(waypoint: Point) {
        if (recordingDelegate == null) {
            val nav =
                bundleOf("lat" to waypoint.latitude(), "lon" to waypoint.longitude())
            fragment.get()?.topLevelNavController?.navigate(R.id.plannerFragment, nav)
        } else {
            recordingDelegate.get()?.planRoute(waypoint)
        }
    }

    override fun printMapForWaypoint(waypoint: FeatureCollection) {
        // Printing needs the Pro Plus entitlement. Without it, the purchase page opens with this
        // manager as its delegate, which handles the privacy, terms and promo callbacks at the end
        // of the class.
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            if (customerInfo.isProPlus) {
                fragment.get()?.openPrintMap(waypoint)
            } else {
                fragment.get()?.showPurchasePage(WeakReference(this))
            }
        }
    }

    override fun waypointUpdated(waypoint: Waypoint) {
        waypointMapCoordinator.updateWaypoint(waypoint)
    }

    override fun waypointDeleted(waypoint: Waypoint) {
        waypointMapCoordinator.deleteWaypoint(waypoint)
        // Clears the loading indicator once the coordinator has removed the waypoint from the map.
        fragment.get()?.hideLoading()
    }

    override fun openStreetView(waypoint: Waypoint) {
        // Street view takes the waypoint's own coordinates, rebuilt as a Point in
        // longitude-then-latitude order.
        val latLng = waypoint?.let { Point.fromLngLat(it.longitude, it.latitude) }
        if (recordingDelegate == null) {
            fragment.get()?.topLevelNavController?.navigate(
                R.id.streetViewFragment,
                bundleOf(
                    "lat" to latLng?.latitude(),
                    "lon" to latLng?.longitude()
                )
            )
        } else {
            recordingDelegate.get()
                ?.openStreetView(latLng!!.latitude(), latLng.longitude())
        }

    }

    override fun dialogFragmentWaypointsOpenInfoPage() {
        if (recordingDelegate != null) {
            recordingDelegate.get()
                ?.openBlogOnRecordingPage("https://support.trailapp.example/article/waypoints/")
        } else {
            fragment.get()
                ?.showWebView("https://support.trailapp.example/article/waypoints/")
        }
    }

    override fun dialogFragmentWaypointsAddNewWaypoint() {
        // The new waypoint is placed at the current camera centre. This needs a live map view with
        // a camera state, because the longitude is read with !!.
        val location = mapView.get()?.mapboxMap?.cameraState?.center?.location
        addNewWaypoint(
            Point.fromLngLat(
                location?.longitude!!,
                location.latitude
            )
        )
    }

    private fun addNewWaypoint(point: Point) {
        waypointMapCoordinator.addNewWaypoint(
            point = point,
            displayName = userDataViewModel.user.value?.displayName
                ?: "",
        )
    }

    /**
     * The annotation's JSON data is parsed by Gson as a String, which gives the waypoint clientId.
     * For example, the data "abc" gives abc. Any exception returns false, so the click is reported
     * as not handled.
     */
    override fun onAnnotationClick(annotation: PointAnnotation): Boolean {
        return try {
            onWaypointClicked(
                Gson().fromJson(
                    annotation.data,
                    String::class.java
                ).toString()
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun onWaypointClicked(id: String): Boolean {
        // A linear search of the view model's current list by clientId. If the list has not loaded
        // the id yet, no dialog opens and false is returned.
        val waypoint = waypointsViewModel.waypoints.firstOrNull { it.clientId == id }
        return if (waypoint != null) {
            showWaypointDetailsDialog(waypoint.clientId)
            true
        } else {
            false
        }
    }

    /**
     * openedViaLink is true only when checkArguments opens details from a waypointId argument.
     */
    private fun showWaypointDetailsDialog(waypointId: String? = null, openedViaLink: Boolean = false) {
        openWaypointDetails(
            waypointId = waypointId,
            delegate = WeakReference(this),
            openedViaLink = openedViaLink
        )
    }

    override fun dialogFragmentWaypointShowWaypointOnMap(waypoint: Waypoint) {
        waypointMapCoordinator.zoomToWaypoint(waypoint)
    }

    override fun dialogFragmentWaypointsOpenPrintMapsForGroup(featureCollection: FeatureCollection) {
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            if (customerInfo.isProPlus) {
                fragment.get()?.openPrintMap(featureCollection)
            } else {
                fragment.get()?.showPurchasePage(WeakReference(this))
            }
        }
    }

    override fun dialogFragmentWaypointsToggleAllWaypoints(showWaypoints: Boolean) {
        toggleWaypoints(showWaypoints)
    }

    /**
     * The sync check comes before the state change. A refused toggle therefore leaves
     * areWaypointsVisible and the map layers unchanged.
     */
    fun toggleWaypoints(areWaypointsVisible: Boolean) {
        // Check if sync is in progress
        if (WaypointsSyncService.isSyncInProgress) {
            fragment.get()?.makeToast(
                hApplication.getString(
                    R.string.waypoint_sync_is_in_progress_please_wait_for_completion
                )
            )
            return // Don't proceed with toggle while syncing
        }

        this.areWaypointsVisible = areWaypointsVisible
        if (areWaypointsVisible) {
            waypointMapCoordinator.addWaypoints()
        } else {
            waypointMapCoordinator.removeWaypoints()
        }

    }

    override fun dialogFragmentWaypointsZoomToGroup(groupId: Long) {
         // The group's waypoints are read from the repository by id, and the coordinator then
         // frames them.
         waypointMapCoordinator.zoomToGroup(waypointsViewModel.waypointsRepository.getAllWaypointsForGroup(groupId))
    }

    override fun dialogFragmentWaypointsInGroupDeleted(waypoints: List<Waypoint>) {
        waypointMapCoordinator.deleteWaypointsInGroup(waypoints)
    }

    /**
     * Same sync guard as toggleWaypoints. Callers get the list without groups unless they ask,
     * while a showWaypoints argument always opens it with groups.
     */
    fun showWaypointDialog(showGroups: Boolean = false) {
        // Check if sync is in progress
        if (WaypointsSyncService.isSyncInProgress) {
            fragment.get()?.makeToast(
                hApplication.getString(
                    R.string.waypoint_sync_is_in_progress_please_wait_for_completion
                )
            )
            return // Don't show dialog while syncing
        }

        showWaypointsDialog(
            areWaypointsVisible = areWaypointsVisible, showGroups = showGroups,
            delegate = WeakReference(this)
        )
    }

    fun addNewWaypointFromLink(point: Point) {
        // Logged at error level, so the message appears even with verbose logs filtered out.
        Log.e("waypoint", "addNewWaypointFromLink: $waypointMapCoordinator$point", )
        waypointMapCoordinator.addNewWaypoint(
            point = point,
            displayName = userDataViewModel.user.value?.displayName
                ?: "",
        )
    }

    /**
     * The three argument keys are checked independently, so one bundle can open the list dialog, a
     * details dialog and the create prompt together.
     */
    private fun checkArguments(arguments: Bundle?) {
        if (arguments?.getBoolean("showWaypoints", false) == true) {
            showWaypointsDialog(areWaypointsVisible = areWaypointsVisible, showGroups = true, WeakReference(this))
        }

        arguments?.let {
            it.getString("waypointId")?.let { id ->
                if(PermissionHelper.checkNetworkAvailable()) {
                    showWaypointDetailsDialog(id, true)
                }
                else{
                    fragment.get()?.makeToast(hApplication.getString(R.string.please_connect_to_a_network_to_view_waypoint))
                }
            }
        }

        // offer to create a waypoint at the given coordinates
        if(arguments?.getBoolean("createWaypoint", false) == true) {
            // Both coordinates must be present as strings. A bundle that sets createWaypoint
            // without them is ignored.
            if (arguments.getString("lat") != null && arguments.getString("lng") != null) {
                addWaypointFrom(arguments)
            }
        }

        // Resets the flags on the fragment's bundle so a later manager built from the same
        // arguments does not repeat these actions.
        fragment.get()?.arguments?.putBoolean("showWaypoints", false)
        fragment.get()?.arguments?.putBoolean("createWaypoint", false)
        fragment.get()?.arguments?.putString("waypointId", null)
    }

    private fun addWaypointFrom(arguments: Bundle) {
        val latitude = arguments.getString("lat")!!.toDouble()
        val longitude = arguments.getString("lng")!!.toDouble()
        val point =
            Point.fromLngLat(
                longitude,
                latitude
            )

        // The camera moves to the point before the prompt, so the user sees the spot being
        // offered.
        mapView.get()?.mapboxMap?.flyTo(
            CameraOptions.Builder().center(point).build(),
        )
        // The prompt appends the raw doubles to the string resource. For example, 51.5 and -0.12
        // give the prompt text followed by 51.5,-0.12?. The fragment must still be attached,
        // because its context is read with !!.
        DialogAlertOptionsYellow(
            context = fragment.get()?.requireContext()!!,
            message = hApplication.getString(R.string.would_you_like_to_create_a_new_waypoint_at) + latitude + "," + longitude + "?",
            positiveText = hApplication.getString(R.string.create_waypoint),
            negativeText = hApplication.getString(R.string.cancel),
            delegate = object :
                DialogAlertOptionsDelegate {
                override fun positiveClicked() {
                    // Accepting goes through the same coordinator call as the link flow, using the
                    // current user's display name.
                    addNewWaypointFromLink(point)
                }

                override fun negativeClicked() {

                }

            },
        ).show()
    }

    private fun showWaypointsDialog(
        areWaypointsVisible: Boolean,
        showGroups: Boolean,
        delegate: WeakReference<DialogFragmentWaypointsDelegate>,
    ) {
        val dialog = DialogFragmentWaypoints.newInstance(areWaypointsVisible, showGroups, delegate)
        // The dialog is shown on the fragment's child fragment manager with an empty tag. The
        // fragment must still be alive, because the manager is read with !!.
        dialog.show(
            fragment.get()?.childFragmentManager!!,
            ""
        )
    }

    private fun openWaypointDetails(
        waypointId: String? = null,
        delegate: WeakReference<WaypointDetailsDialogFragmentDelegate>,
        openedViaLink: Boolean
    ) {
        val dialog =
            DialogFragmentWaypointDetails.newInstance(
                delegate = delegate,
                waypointId = waypointId,
                openedViaLink = openedViaLink
            )
        // Shown the same way as the list dialog, so it needs a live fragment.
        dialog.show(
            fragment.get()?.childFragmentManager!!,
            ""
        )
    }

    override fun dialogPurchasePackagePurchaseSuccess() {

    }

    override fun dialogPurchasePackageShowPrivacy() {
        fragment.get()?.showWebView("https://trailapp.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        fragment.get()?.showWebView("https://trailapp.example/terms-of-service")
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Reopens the purchase page in its promo-redeemed mode, again with this manager as the
        // delegate.
        fragment.get()?.showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }

}
