/*
 * Writes a DestroyPtv2PlannedTrailInput as GraphQL input: the optional clientMutationId, then the
 * required id, both as JSON strings inside an object the caller has begun. The read direction is a
 * guard that throws.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.DestroyPtv2PlannedTrailInput

/**
 * Writes the input DestroyPtv2PlannedTrailInput; it is never read from a response.
 */
public object DestroyPtv2PlannedTrailInput_InputAdapter : Adapter<DestroyPtv2PlannedTrailInput> {
  /**
   * Throws on any call instead of parsing.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DestroyPtv2PlannedTrailInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DestroyPtv2PlannedTrailInput,
  ) {
    // Only Optional.Present writes the key; present() unwraps the value so that StringAdapter sees
    // a plain string.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // The id key is written on every call, so the object never lacks it.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
