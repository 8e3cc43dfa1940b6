/*
 * Carries the arguments for creating a trail review.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Only trailId and rating are required; the other fields are left out of the request unless set.
 */
data class CreateReviewInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val trailId: String,
  val rating: Double,
  val body: Optional<String?> = Optional.Absent,
  val photos: Optional<List<String?>?> = Optional.Absent,
  val photosSignedIds: Optional<List<String?>?> = Optional.Absent
)
