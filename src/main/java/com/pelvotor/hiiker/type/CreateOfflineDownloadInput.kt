/*
 * Input for creating an offline download; only downloadedArea must be given, the other two fields
 * default to Optional.Absent.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class CreateOfflineDownloadInput(
  val clientMutationId: Optional<String?> = Optional.Absent, 
  val downloadedArea: String, 
  val mapboxStyleJsonSlug: Optional<String?> = Optional.Absent
)
