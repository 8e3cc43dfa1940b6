/*
 * Input needing trailId; clientMutationId defaults to Absent and may be omitted.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class CreateCompletedTrailInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val trailId: String,
)
