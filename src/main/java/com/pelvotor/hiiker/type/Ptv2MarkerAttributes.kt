/*
 * Input object for a marker with title, position, elevation and flags.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Each field defaults to Absent and is left out of the request, so set only the fields being sent;
 * wrap null in Optional.Present to send it.
 */
data class Ptv2MarkerAttributes(
  val id: Optional<String?> = Optional.Absent,
  val title: Optional<String?> = Optional.Absent,
  val description: Optional<String?> = Optional.Absent,
  val snap: Optional<Boolean?> = Optional.Absent,
  val lonlat: Optional<String?> = Optional.Absent,
  val elevationMeters: Optional<Int?> = Optional.Absent,
  val _destroy: Optional<Boolean?> = Optional.Absent,
  val position: Optional<Int?> = Optional.Absent,
)
