/*
 * Puts AddReviewMutation's review variable into the request JSON as a nested object built by
 * CreateReviewInput_InputAdapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.AddReviewMutation
import com.pelvotor.hiiker.type.adapter.CreateReviewInput_InputAdapter

/**
 * Writes the variables of AddReviewMutation: review.
 */
public object AddReviewMutation_VariablesAdapter : Adapter<AddReviewMutation> {
  /**
   * Throws IllegalStateException on every call, so this adapter cannot decode variables.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddReviewMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddReviewMutation,
  ) {
    // No beginObject or endObject appears here, so the pair "review":{...} lands inside whatever
    // object the caller has open.
    writer.name("review")
    CreateReviewInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.review)
  }
}
