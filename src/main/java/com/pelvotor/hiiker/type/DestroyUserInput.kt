/*
 * Carries a GraphQL input object whose only required field is firebaseUserId.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class DestroyUserInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val firebaseUserId: String
)
