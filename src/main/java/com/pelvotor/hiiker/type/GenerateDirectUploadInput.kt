/*
 * Describes a file by name, size, content type and checksum for an upload mutation;
 * clientMutationId and serviceName are left out unless set.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class GenerateDirectUploadInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val filename: String,
  val byteSize: Int,
  val contentType: String,
  val checksumBase64: String,
  val serviceName: Optional<String?> = Optional.Absent
)
