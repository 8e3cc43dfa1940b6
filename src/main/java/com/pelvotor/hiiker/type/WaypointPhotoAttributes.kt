/*
 * Carries waypoint photo fields where only clientId must be supplied; every other field defaults
 * to Optional.Absent, not to a present null.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class WaypointPhotoAttributes(
  val databaseReference: Optional<String?> = Optional.Absent,
  val clientId: String,
  val waypointPhotoDeleted: Optional<Int?> = Optional.Absent,
  val createdAt: Optional<String?> = Optional.Absent,
  val updatedAt: Optional<String?> = Optional.Absent,
  val photoKey: Optional<String?> = Optional.Absent
)
