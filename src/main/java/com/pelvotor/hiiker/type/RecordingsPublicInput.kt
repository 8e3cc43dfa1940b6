/*
 * GraphQL input setting recordingsPublic; clientMutationId is omitted unless explicitly supplied.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class RecordingsPublicInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val recordingsPublic: Boolean,
)
