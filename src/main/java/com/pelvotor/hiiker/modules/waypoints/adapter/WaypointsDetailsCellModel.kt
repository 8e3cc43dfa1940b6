/*
 * Describes one row of the waypoint details list, with the cell type deciding which optional field
 * is used.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import com.pelvotor.hiiker.modules.waypoints.cellType.WaypointDetailsCellType

/**
 * Only the field matching type is read on bind; title, images, buttons and details must be
 * non-null for their type, and a false showView collapses the row.
 */
data class WaypointsDetailsCellModel(var type: WaypointDetailsCellType,
                                     var showView: Boolean = true,
                                     var title: String? = null,
                                     var description: String? = null,
                                     var waypointImages: ArrayList<String>? = null,
                                     var waypointsButtons: ArrayList<WaypointButtons>? = null,
                                     var waypointDetails: ArrayList<WaypointDetails>? = null)
