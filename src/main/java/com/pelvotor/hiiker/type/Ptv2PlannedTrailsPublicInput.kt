/*
 * Mutation input where ptv2PlannedTrailsPublic is required and clientMutationId is optional.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class Ptv2PlannedTrailsPublicInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val ptv2PlannedTrailsPublic: Boolean,
)
