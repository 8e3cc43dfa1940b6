/*
 * Holds the arguments for creating a planned trail; every field is an Apollo Optional, so any
 * field left at Absent is omitted from the request.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Optional.Present(null) differs from Absent: it sends an explicit null for that field instead of
 * leaving it out.
 */
data class CreatePtv2PlannedTrailInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val title: Optional<String?> = Optional.Absent,
  val clientId: Optional<String?> = Optional.Absent,
  val `public`: Optional<Boolean?> = Optional.Absent,
  val description: Optional<String?> = Optional.Absent,
  val plannedToHikeOn: Optional<String?> = Optional.Absent,
  val markersAttributes: Optional<List<Ptv2MarkerAttributes?>?> = Optional.Absent,
  val lineStringsAttributes: Optional<List<Ptv2LineStringAttributes?>?> = Optional.Absent,
  val imagesAttributes: Optional<List<ImageAttributes?>?> = Optional.Absent,
  val trailDataId: Optional<Int?> = Optional.Absent
)
