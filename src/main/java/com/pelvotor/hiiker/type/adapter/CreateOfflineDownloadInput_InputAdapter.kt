/*
 * Builds the JSON fields for a CreateOfflineDownloadInput. toJson writes up to three keys into an
 * object the caller has opened and skips any Optional field that is Absent, while fromJson rejects
 * all parsing.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.CreateOfflineDownloadInput

/**
 * Writes the input CreateOfflineDownloadInput; it is never read from a response.
 */
public object CreateOfflineDownloadInput_InputAdapter : Adapter<CreateOfflineDownloadInput> {
  /**
   * Every call throws, so this adapter serves only the write side of a request.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateOfflineDownloadInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateOfflineDownloadInput,
  ) {
    // As an example, with clientMutationId Absent and mapboxStyleJsonSlug Present("s"), the output
    // holds only "downloadedArea" and "mapboxStyleJsonSlug": "s".
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // This field is required, so it is written on each call whatever the two optional fields hold.
    writer.name("downloadedArea")
    StringAdapter.toJson(writer, customScalarAdapters, value.downloadedArea)
    // The same rule applies as for clientMutationId: Absent drops the key, and Present(null)
    // writes JSON null through the nullable adapter.
    if (value.mapboxStyleJsonSlug is Optional.Present) {
      writer.name("mapboxStyleJsonSlug")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.mapboxStyleJsonSlug)
    }
  }
}
