/*
 * Serialises an UpdateReviewInput into the fields of a GraphQL input object and refuses to
 * deserialise one. toJson writes id without condition and each remaining field only when its
 * Optional is Present, in a fixed order, inside an object the caller has already opened.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.UpdateReviewInput

public object UpdateReviewInput_InputAdapter : Adapter<UpdateReviewInput> {
  /**
   * Input types are never read from a response, so this always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateReviewInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateReviewInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // Required: the review being updated is named even when no other field changes.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    if (value.trailId is Optional.Present) {
      writer.name("trailId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.trailId)
    }
    // A nullable double, so Present(null) sends an explicit null rating while Absent sends no
    // rating key.
    if (value.rating is Optional.Present) {
      writer.name("rating")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.rating)
    }
    if (value.body is Optional.Present) {
      writer.name("body")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.body)
    }
    // The list may be null, but its elements use the non-null StringAdapter; photos and
    // photosSignedIds follow the same shape.
    if (value.photos is Optional.Present) {
      writer.name("photos")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.photos)
    }
    if (value.photosSignedIds is Optional.Present) {
      writer.name("photosSignedIds")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.photosSignedIds)
    }
  }
}
