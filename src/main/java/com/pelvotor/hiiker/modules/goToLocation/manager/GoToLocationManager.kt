/*
 * Runs the search-for-a-place flow on a map fragment. showGoToLocationDialog records the mode. It
 * then either sends anonymous users to a welcome page or opens the search dialog with this manager
 * as its delegate. When a point comes back through dialogGoToLocation, the coordinator zooms to it
 * and a yes/no prompt follows. A yes either adds a waypoint or forwards the point to the planner
 * delegate, chosen by the isPlanner value stored at the last dialog opening.
 */
package com.pelvotor.hiiker.modules.goToLocation.manager

import android.content.Context
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsGreenCenter
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.goToLocation.coordinator.GoToLocationCoordinator
import com.pelvotor.hiiker.modules.goToLocation.fragment.DialogGoToLocationDelegate
import com.pelvotor.hiiker.modules.goToLocation.fragment.DialogSearchLocation
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointManager
import java.lang.ref.WeakReference

class GoToLocationManager(
    var mapView: WeakReference<MapView>,
    var fragment: WeakReference<BaseMapFragment>,
    var waypointManager: WaypointManager,
    var delegate: WeakReference<GoToLocationDelegate>? = null
) : DialogGoToLocationDelegate {

    /**
     * Built once in init from the same map, fragment and waypoint manager, and used for both the
     * camera move and waypoint creation.
     */
    var coordinator : GoToLocationCoordinator
    /**
     * Shared between the opening call and the later callback; if a point arrives before
     * showGoToLocationDialog has run, the waypoint prompt is used.
     */
    var isPlanner = false

    init {
        coordinator = GoToLocationCoordinator(mapView, fragment, waypointManager)
    }

    fun showGoToLocationDialog(isPlanner : Boolean = false) {
        // Stored before the anonymous check, so the mode changes even when no dialog opens.
        this.isPlanner = isPlanner

        // Null when no user is signed in, so only a confirmed anonymous user is redirected; with
        // no user at all, null is not true and the search dialog still opens.
        val isAnonymous = FirebaseAuth.getInstance().currentUser?.isAnonymous
        if (isAnonymous == true) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(null, null, WelcomePages.SearchForLocation, fragment)
            return
        }

        // Passes itself weakly as the dialog delegate, so the chosen point comes back through
        // dialogGoToLocation.
        DialogSearchLocation(fragment.get()!!.requireContext(), fragment, WeakReference(this))
            .show()
    }

    override fun dialogGoToLocation(point: Point) {
        // The zoom is requested before the prompt opens, so the camera moves whatever the answer
        // is.
        coordinator.zoomToLocation(point)
        showAddWaypointDialog(point)
    }

    private fun showAddWaypointDialog(point: Point) {
        // Non-planner mode offers a waypoint and planner mode offers a marker; both prompts
        // capture the same point for their yes handler.
        if (!isPlanner) {
            DialogAlertOptionsGreenCenter(
                fragment.get()!!.requireContext(),
                getHApplication().getString(R.string.do_you_want_to_add_a_waypoint_here),
                getHApplication().getString(R.string.yes),
                getHApplication().getString(R.string.no),
                object : DialogAlertOptionsDelegate {
                    override fun positiveClicked() {
                        Log.e("waypoint", "positiveClicked: $point")
                        coordinator.addNewWaypoint(point)
                    }

                    override fun negativeClicked() {

                    }
                }
            ).show()
        } else {
            DialogAlertOptionsGreenCenter(
                fragment.get()!!.requireContext(),
                getHApplication().getString(R.string.do_you_want_to_drop_a_marker_here),
                getHApplication().getString(R.string.yes),
                getHApplication().getString(R.string.no),
                object : DialogAlertOptionsDelegate {
                    override fun positiveClicked() {
                        // Does nothing if no delegate was given or its referent has been
                        // collected.
                        delegate?.get()?.addPlannerMarker(point)
                    }

                    override fun negativeClicked() {
                    }
                }
            ).show()
        }
    }

    override fun openHelpBlogGoToLocation() {
        // Skipped when the fragment has already been collected.
        fragment.get()?.showWebView("https://support.trailapp.example/article/set-grid-preferences-map-projections/")
    }
}
