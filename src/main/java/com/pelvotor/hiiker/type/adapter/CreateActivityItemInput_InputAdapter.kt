/*
 * Serialises a CreateActivityItemInput into request JSON. clientMutationId is written only when
 * Present, while trackableId, trackableType and action are written on every call as non-null
 * strings. Reading the type back from JSON is refused.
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
import com.pelvotor.hiiker.type.CreateActivityItemInput

/**
 * Writes the input CreateActivityItemInput; it is never read from a response.
 */
public object CreateActivityItemInput_InputAdapter : Adapter<CreateActivityItemInput> {
  /**
   * Throws IllegalStateException on every call, so this input type can never be parsed from JSON.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateActivityItemInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Emits fields into an object the caller has already begun; no beginObject or endObject call
   * occurs here.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateActivityItemInput,
  ) {
    // Only clientMutationId is optional. Present(null) writes it as JSON null, and Absent leaves
    // it out.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // trackableId, trackableType and action are plain String fields rather than Optional ones, so
    // each is written on every call through StringAdapter, which takes a non-null value.
    writer.name("trackableId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trackableId)
    writer.name("trackableType")
    StringAdapter.toJson(writer, customScalarAdapters, value.trackableType)
    writer.name("action")
    StringAdapter.toJson(writer, customScalarAdapters, value.action)
  }
}
