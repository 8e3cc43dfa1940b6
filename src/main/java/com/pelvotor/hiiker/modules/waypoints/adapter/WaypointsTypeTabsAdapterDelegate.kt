/*
 * Callback that receives the full current list of selected marker types after a tab toggles.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import com.pelvotor.hiiker.common.enums.MarkerType

interface WaypointsTypeTabsAdapterDelegate {
    fun waypointsTypeTabsAdapterWaypointTypeSelected(selectedTypes: ArrayList<MarkerType>)
}
