/*
 * Carries a required id as GraphQL input, and leaves the optional clientMutationId out unless it
 * is set.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class DestroyReviewInput(
  val clientMutationId: Optional<String> = Optional.Absent,
  val id: String,
)
