/*
 * Describes one waypoints list cell: type names the kind of cell, and every other field is
 * optional, defaulting to null or, for showMenu, false, so callers set only what that cell uses.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.modules.waypoints.cellType.WaypointsCellType
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint

data class WaypointsCellModel(var type: WaypointsCellType,
                              var title: String? = null,
                              var myWaypoint: Waypoint? = null,
                              var showMenu: Boolean = false,
                              var waypointsType: List<MarkerType>? = null,
                              var selectedTypesList: ArrayList<MarkerType>? = null)
