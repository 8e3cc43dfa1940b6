/*
 * Input for recording a viewed trail; only trailId is required.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class CreateViewedTrailInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val trailId: String
)
