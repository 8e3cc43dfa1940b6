/*
 * Amenity attribute input. Every field defaults to Optional.Absent and is then omitted, while
 * Optional.Present(null) sends an explicit null.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

public data class AmenityAttributesInput(
  val name: Optional<String?> = Optional.Absent,
  val website: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val phone: Optional<String?> = Optional.Absent,
  val placeId: Optional<String?> = Optional.Absent,
)
