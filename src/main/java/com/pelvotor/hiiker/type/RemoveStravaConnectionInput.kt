/*
 * GraphQL input carrying removeStravaConnection; clientMutationId is omitted unless explicitly
 * supplied.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class RemoveStravaConnectionInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val removeStravaConnection: Boolean,
)
