/*
 * Serializes DeleteReviewMutation's review variable, whose contents come from
 * DestroyReviewInput_InputAdapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.DeleteReviewMutation
import com.pelvotor.hiiker.type.adapter.DestroyReviewInput_InputAdapter

/**
 * Writes the variables of DeleteReviewMutation: review.
 */
public object DeleteReviewMutation_VariablesAdapter : Adapter<DeleteReviewMutation> {
  /**
   * Decoding variables is unsupported: the method throws IllegalStateException and leaves the
   * reader untouched.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeleteReviewMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteReviewMutation,
  ) {
    // The key review comes first, then obj() wraps the input adapter so that its fields sit inside
    // braces under that key.
    writer.name("review")
    DestroyReviewInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.review)
  }
}
