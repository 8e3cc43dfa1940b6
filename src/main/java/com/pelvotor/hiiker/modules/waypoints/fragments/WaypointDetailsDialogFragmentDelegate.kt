/*
 * Callbacks from the waypoint detail dialog to its host for saving, deleting or acting on a
 * waypoint. Printing and trail planning receive map geometry rather than a Waypoint.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint

interface WaypointDetailsDialogFragmentDelegate {
    fun waypointUpdated(waypoint: Waypoint)
    fun waypointDeleted(waypoint: Waypoint)

    fun openStreetView(waypoint: Waypoint)
    fun printMapForWaypoint(waypoint: FeatureCollection)
    fun planTrailToWaypoint(waypoint: Point)
}
