/*
 * Input with three optional fields, each omitted from the request unless set.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class CopyWaypointInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent,
  val clientId: Optional<String?> = Optional.Absent,
)
