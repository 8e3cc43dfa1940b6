/*
 * Writes the like variable of the post like mutation as a nested object built by the like input
 * adapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.LikePostMutation
import com.pelvotor.hiiker.type.adapter.CreateLikeInput_InputAdapter

/**
 * Writes the variables of LikePostMutation: like.
 */
public object LikePostMutation_VariablesAdapter : Adapter<LikePostMutation> {
  /**
   * Parsing is refused with IllegalStateException on every call.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LikePostMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LikePostMutation,
  ) {
    writer.name("like")
    // obj() wraps the input adapter so that the nested like object is opened and closed around its
    // fields.
    CreateLikeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.like)
  }
}
