/*
 * Callbacks from the group list to its host: show a waypoint, go back, or print a map of the
 * group's waypoints.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint

interface WaypointsListForGroupFragmentDelegate {
    fun waypointsListForGroupFragmentDelegateShowWaypoint(waypoint: Waypoint)
    fun onBackClicked()
    fun waypointsListForGroupFragmentDelegatePrintMap(featureCollection: FeatureCollection)
}
