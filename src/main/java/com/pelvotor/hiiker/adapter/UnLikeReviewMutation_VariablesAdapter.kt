/*
 * Encodes the mutation's "like" variable as a braced object from the like-removal input adapter,
 * the same one UnlikePostMutation uses, into the caller's open variables object; fromJson always
 * throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UnLikeReviewMutation
import com.pelvotor.hiiker.type.adapter.DestroyLikeInput_InputAdapter

/**
 * Writes the variables of UnLikeReviewMutation: like.
 */
public object UnLikeReviewMutation_VariablesAdapter : Adapter<UnLikeReviewMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnLikeReviewMutation {
    // Variables are only sent, so every read attempt fails.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnLikeReviewMutation,
  ) {
    writer.name("like")
    // obj() wraps the input adapter's fields in braces after the name above.
    DestroyLikeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.like)
  }
}
