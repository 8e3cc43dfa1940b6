/*
 * Pairs a waypoint group with its waypoints, whose count the group lists show beside each title.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroup

data class Groups(val group: WaypointGroup,
                  val waypointsList: List<Waypoint>)
