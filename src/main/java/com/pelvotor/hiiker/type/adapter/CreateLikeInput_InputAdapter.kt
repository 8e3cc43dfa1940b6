/*
 * Serializes a CreateLikeInput as GraphQL input. toJson emits an optional clientMutationId and
 * then two required strings into a JSON object the caller has opened, while fromJson only throws.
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
import com.pelvotor.hiiker.type.CreateLikeInput

/**
 * Writes the input CreateLikeInput; it is never read from a response.
 */
public object CreateLikeInput_InputAdapter : Adapter<CreateLikeInput> {
  /**
   * Throws IllegalStateException on every call, so nothing here can build a CreateLikeInput from
   * JSON.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateLikeInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateLikeInput,
  ) {
    // The key is written only for Optional.Present, so Absent and Present(null) differ in the
    // request: the first sends nothing and the second sends null.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // likeableId and likeableType go out as a pair, in this order, both as non-null strings with
    // no presence check.
    writer.name("likeableId")
    StringAdapter.toJson(writer, customScalarAdapters, value.likeableId)
    writer.name("likeableType")
    StringAdapter.toJson(writer, customScalarAdapters, value.likeableType)
  }
}
