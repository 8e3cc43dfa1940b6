/*
 * Input for creating a print map, where mapType and bounds are required and the ten other fields
 * default to Optional.Absent.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Absent differs from Optional.Present(null): Apollo omits an Absent field from the request but
 * sends an explicit null for Present(null).
 */
data class CreatePrintMapInput(
  val clientMutationId: Optional<String?> = Optional.Absent, 
  val mapType: String, 
  val geometry: Optional<Any?> = Optional.Absent, 
  val title: Optional<String?> = Optional.Absent, 
  val logoUrl: Optional<String?> = Optional.Absent, 
  val showElevationProfile: Optional<Boolean?> = Optional.Absent, 
  val gridCrs: Optional<String?> = Optional.Absent, 
  val pageSize: Optional<String?> = Optional.Absent, 
  val orientation: Optional<String?> = Optional.Absent, 
  val zoom: Optional<Double?> = Optional.Absent, 
  val center: Optional<String?> = Optional.Absent, 
  val bounds: String
)
