/*
 * Describes one image as a GraphQL input object, and every field defaults to Absent, so a caller
 * sends only the fields it sets.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Absent leaves a field out of the request, while Present(null) sends an explicit null.
 */
data class ImageAttributes(
  val id: Optional<String?> = Optional.Absent,
  val parentClientId: Optional<String?> = Optional.Absent,
  val clientId: Optional<String?> = Optional.Absent,
  val _destroy: Optional<Boolean?> = Optional.Absent,
  val capturedAt: Optional<String?> = Optional.Absent,
  val platform: Optional<String?> = Optional.Absent,
  val appVersion: Optional<String?> = Optional.Absent,
  val firebaseImageReference: Optional<String?> = Optional.Absent,
  val imageableType: Optional<String?> = Optional.Absent,
  val lonlat: Optional<String?> = Optional.Absent
)
