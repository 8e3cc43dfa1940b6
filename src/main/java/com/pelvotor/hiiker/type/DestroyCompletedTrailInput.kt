/*
 * Carries a required trailId as GraphQL input, and omits clientMutationId unless a caller supplies
 * one.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class DestroyCompletedTrailInput(
  val clientMutationId: Optional<String> = Optional.Absent,
  val trailId: String,
)
