/*
 * Lists what the main waypoints screen asks of its host: add, toggle or zoom, or open the list or
 * groups screens.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

interface FragmentWaypointsDelegate {
    fun fragmentWaypointsDelegateAddNewWaypoints()
    fun fragmentWaypointsDelegateOpenWayPointsList()
    fun fragmentWaypointsDelegateToggleWaypoints(showWaypoints: Boolean)
    fun fragmentWaypointsDelegateShowGroups()
    fun zoomToGroup(groupId: Long)

}
