package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Attributes of a Waypoint
 */
data class WaypointAttributes(
  val photos: Optional<List<String>?> = Optional.Absent,
  val waypointDeleted: Optional<Int?> = Optional.Absent,
  val waypointDescription: Optional<String?> = Optional.Absent,
  val isPublic: Optional<Int?> = Optional.Absent,
  val title: String,
  val lat: Double,
  val clientId: String,
  val lon: Double,
  val updatedAt: Any,
  val createdAt: Any,
  val groups: Optional<List<String>?> = Optional.Absent,
  val type: String,
  val trailId: Optional<Int?> = Optional.Absent,
  val recordingId: Optional<Int?> = Optional.Absent,
  val ptv2PlannedTrailId: Optional<Int?> = Optional.Absent
)
