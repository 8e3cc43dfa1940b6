/*
 * Writes the mutation's "like" variable as a nested object into the variables object the caller
 * has opened, sharing its input adapter with UnLikeReviewMutation; reading always throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UnlikePostMutation
import com.pelvotor.hiiker.type.adapter.DestroyLikeInput_InputAdapter

/**
 * Writes the variables of UnlikePostMutation: like.
 */
public object UnlikePostMutation_VariablesAdapter : Adapter<UnlikePostMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnlikePostMutation {
    // Reading variables is never supported, so this throws unconditionally.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnlikePostMutation,
  ) {
    writer.name("like")
    // obj() supplies the braces, so the fields form one value for the name above.
    DestroyLikeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.like)
  }
}
