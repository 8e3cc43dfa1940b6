/*
 * GraphQL input describing a review; every field defaults to Optional.Absent.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Absent fields are left out when serialized, whereas Optional.Present(null) sends an explicit
 * null.
 */
data class ReviewAttributes(
  val id: Optional<String?> = Optional.Absent,
  val body: Optional<String?> = Optional.Absent,
  val rating: Optional<Int?> = Optional.Absent,
  val photos: Optional<List<String?>?> = Optional.Absent,
  val _destroy: Optional<Boolean?> = Optional.Absent,
  val trailId: Optional<String?> = Optional.Absent,
  val userId: Optional<String?> = Optional.Absent,
)
