/*
 * GraphQL input bundling waypoint, group and photo attribute lists, each required though entries
 * may be null.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class StateResolverInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val waypoint: List<WaypointAttributes?>,
  val waypointGroup: List<WaypointGroupAttributes?>,
  val waypointPhoto: List<WaypointPhotoAttributes?>,
)
