/*
 * Links a waypoint to a group with one row per pair; deleted marks the link as removed but keeps
 * the row.
 */
package com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup

import androidx.room.Entity
import androidx.room.Index

@Entity(
     primaryKeys = ["waypointId", "groupId"],
     indices = [Index(value = ["groupId"])]
)
data class WaypointGroupJoin(
     val waypointId: Long,
     val groupId: Long,
     val deleted: Boolean = false)
