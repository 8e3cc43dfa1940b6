/*
 * Carries a single required id as GraphQL input, and leaves clientMutationId out of the request
 * unless it is set.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class DeletePrintMapInput(
  val clientMutationId: Optional<String> = Optional.Absent,
  val id: String,
)
