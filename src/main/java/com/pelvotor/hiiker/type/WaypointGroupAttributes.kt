package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Attributes of a Waypoint group
 */
data class WaypointGroupAttributes(
  val clientId: String,
  val title: String,
  val updatedAt: Any,
  val waypoints: Optional<List<String>?> = Optional.Absent,
  val createdAt: Any,
  val waypointGroupDeleted: Optional<Int?> = Optional.Absent,
  val trailId: Optional<Int?> = Optional.Absent,
  val recordingId: Optional<Int?> = Optional.Absent,
  val ptv2PlannedTrailId: Optional<Int?> = Optional.Absent
)
