/*
 * Writes a Ptv2PlannedTrailsPublicInput as GraphQL input JSON: an optional clientMutationId string
 * and a required boolean, into an object opened by the caller. Reading throws.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.Ptv2PlannedTrailsPublicInput

/**
 * Writes the input Ptv2PlannedTrailsPublicInput; it is never read from a response.
 */
public object Ptv2PlannedTrailsPublicInput_InputAdapter : Adapter<Ptv2PlannedTrailsPublicInput> {
  /**
   * Throws on any call.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Ptv2PlannedTrailsPublicInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Ptv2PlannedTrailsPublicInput,
  ) {
    // Absent drops the key entirely, Present(null) writes null, and Present("p") writes "p".
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // The flag is written with BooleanAdapter as JSON true or false on every call, so false is
    // sent explicitly rather than left out.
    writer.name("ptv2PlannedTrailsPublic")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.ptv2PlannedTrailsPublic)
  }
}
