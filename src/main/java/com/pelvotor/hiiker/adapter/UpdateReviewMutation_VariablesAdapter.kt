/*
 * Encodes the mutation's "review" variable as a nested object, built by the review update input
 * adapter, inside the variables object the caller has opened; fromJson always throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateReviewMutation
import com.pelvotor.hiiker.type.adapter.UpdateReviewInput_InputAdapter

/**
 * Writes the variables of UpdateReviewMutation: review.
 */
public object UpdateReviewMutation_VariablesAdapter : Adapter<UpdateReviewMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateReviewMutation {
    // Variables are only written, so reading is refused.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateReviewMutation,
  ) {
    writer.name("review")
    // obj() wraps the input adapter's fields in braces, giving one value after the name above.
    UpdateReviewInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.review)
  }
}
