/*
 * GraphQL input carrying removeGarminConnection; clientMutationId is omitted unless explicitly
 * supplied.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class RemoveGarminConnectionInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val removeGarminConnection: Boolean,
)
