/*
 * GraphQL input; Absent omits a field, while Present(null) sends explicit null.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class CopyPlannedTrailToPtv2PlannedTrailInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val id: Optional<Int?> = Optional.Absent,
)
