/*
 * Callback for passing one selected marker type back to its listener.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import com.pelvotor.hiiker.common.enums.MarkerType

interface WaypointsTypeAdapterDelegate {
    fun waypointsTypeAdapterTypeSelected(markerType: MarkerType)
}
