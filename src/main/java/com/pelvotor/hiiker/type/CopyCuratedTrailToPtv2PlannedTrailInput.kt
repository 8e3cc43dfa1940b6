/*
 * Mutation input; both fields default to Absent and are then omitted.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class CopyCuratedTrailToPtv2PlannedTrailInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val id: Optional<Int?> = Optional.Absent,
)
