/*
 * Carries an id plus a recordId and recordType as GraphQL input, and leaves clientMutationId out
 * unless it is set.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class DestroyAttachmentInput(
  val clientMutationId: Optional<String> = Optional.Absent,
  val id: String,
  val recordId: String,
  val recordType: String,
)
