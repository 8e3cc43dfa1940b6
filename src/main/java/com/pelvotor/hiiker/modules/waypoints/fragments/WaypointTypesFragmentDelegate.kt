package com.pelvotor.hiiker.modules.waypoints.fragments

import com.pelvotor.hiiker.common.enums.MarkerType

/**
 * Callback from the waypoint type picker to its host with the chosen type.
 */
interface WaypointTypesFragmentDelegate {
    /**
     * Receives one of the accommodation or amenity types the picker lists.
     */
    fun waypointTypeSelected(waypointsType: MarkerType)
}
