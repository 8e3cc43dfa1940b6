/*
 * Input object for a line string; every field defaults to Optional.Absent.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Apollo omits Absent fields from the request, while Optional.Present(null) sends an explicit
 * null.
 */
data class Ptv2LineStringAttributes(
  val id: Optional<String?> = Optional.Absent,
  val geometry: Optional<String?> = Optional.Absent,
  val surfaces: Optional<List<Int?>?> = Optional.Absent,
  val _destroy: Optional<Boolean?> = Optional.Absent,
  val position: Optional<Int?> = Optional.Absent,
)
