/*
 * Writes the like variable of the review like mutation by handing value.like to the like input
 * adapter as a nested object.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.LikeReviewMutation
import com.pelvotor.hiiker.type.adapter.CreateLikeInput_InputAdapter

/**
 * Writes the variables of LikeReviewMutation: like.
 */
public object LikeReviewMutation_VariablesAdapter : Adapter<LikeReviewMutation> {
  /**
   * Throws IllegalStateException every time, because this adapter is for output only.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LikeReviewMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LikeReviewMutation,
  ) {
    writer.name("like")
    // This input adapter is shared with the post like mutation, so any change to that adapter
    // affects both.
    CreateLikeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.like)
  }
}
