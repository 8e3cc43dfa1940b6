/*
 * Input requiring likeableId and likeableType; only clientMutationId is optional.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class CreateLikeInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val likeableId: String,
  val likeableType: String,
)
