/*
 * Accommodation attribute input. Fields left at Optional.Absent are omitted, whereas
 * Optional.Present(null) sends an explicit null.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

public data class AccommodationAttributesInput(
  val internationalPhoneNumber: Optional<String?> = Optional.Absent,
  val placeId: Optional<String?> = Optional.Absent,
  val website: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
)
