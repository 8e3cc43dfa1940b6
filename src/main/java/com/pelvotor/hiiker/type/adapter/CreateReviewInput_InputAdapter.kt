/*
 * Serializes a CreateReviewInput as the fields of a JSON object and throws IllegalStateException
 * if asked to read one. trailId and rating are written on every call. clientMutationId, body,
 * photos and photosSignedIds are written only when wrapped in Optional.Present, in the order
 * shown. The caller opens and closes the surrounding object.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.CreateReviewInput

public object CreateReviewInput_InputAdapter : Adapter<CreateReviewInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateReviewInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateReviewInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // trailId and rating are plain properties, not Optional, so their keys appear in every output;
    // DoubleAdapter writes rating as a JSON number.
    writer.name("trailId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trailId)
    writer.name("rating")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.rating)
    if (value.body is Optional.Present) {
      writer.name("body")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.body)
    }
    if (value.photos is Optional.Present) {
      writer.name("photos")
      // Unlike the recording photos, these elements use NullableStringAdapter, so
      // Present(listOf("a", null)) writes ["a",null].
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.photos)
    }
    if (value.photosSignedIds is Optional.Present) {
      writer.name("photosSignedIds")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.photosSignedIds)
    }
  }
}
