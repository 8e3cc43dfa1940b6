/*
 * Serializes a CreateViewedTrailInput for a GraphQL request. It emits at most two keys,
 * clientMutationId and trailId, into a JSON object the caller opens and closes, and fromJson is a
 * guard that throws.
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
import com.pelvotor.hiiker.type.CreateViewedTrailInput

/**
 * Writes the input CreateViewedTrailInput; it is never read from a response.
 */
public object CreateViewedTrailInput_InputAdapter : Adapter<CreateViewedTrailInput> {
  /**
   * There is no decoding; any call ends in IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateViewedTrailInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateViewedTrailInput,
  ) {
    // Presence is checked, not nullness: only Optional.Absent suppresses the key, so an explicit
    // null still reaches the server.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // trailId has no presence check and is written as a non-null string.
    writer.name("trailId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trailId)
  }
}
