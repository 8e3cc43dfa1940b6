/*
 * Declares the callbacks the waypoints sheet sends to the screen that opened it.
 * DialogFragmentWaypoints calls them through a weak reference, usually just before it dismisses
 * itself.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint

interface DialogFragmentWaypointsDelegate {
    fun dialogFragmentWaypointsAddNewWaypoint()
    fun dialogFragmentWaypointsToggleAllWaypoints(showWaypoints: Boolean)
    /**
     * Called for waypoints picked from both the full list and a group's list.
     */
    fun dialogFragmentWaypointShowWaypointOnMap(waypoint: Waypoint)
    fun dialogFragmentWaypointsOpenInfoPage()
    fun dialogFragmentWaypointsOpenPrintMapsForGroup(featureCollection: FeatureCollection)
    fun dialogFragmentWaypointsZoomToGroup(groupId: Long)
    fun dialogFragmentWaypointsInGroupDeleted(waypoints: List<Waypoint>)
}
