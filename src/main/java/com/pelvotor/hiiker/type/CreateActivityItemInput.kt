/*
 * Input where trackableId, trackableType and action are required; only clientMutationId may be
 * omitted.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class CreateActivityItemInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val trackableId: String,
  val trackableType: String,
  val action: String,
)
