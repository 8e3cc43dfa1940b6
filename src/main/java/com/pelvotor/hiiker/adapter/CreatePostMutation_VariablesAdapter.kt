/*
 * Writes CreatePostMutation's post variable as a nested JSON object; there is no read path.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.CreatePostMutation
import com.pelvotor.hiiker.type.adapter.CreatePostInput_InputAdapter

/**
 * Writes the variables of CreatePostMutation: post.
 */
public object CreatePostMutation_VariablesAdapter : Adapter<CreatePostMutation> {
  /**
   * Throws IllegalStateException on every call, since these variables only travel toward the
   * server.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreatePostMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreatePostMutation,
  ) {
    // The key is post. obj() wraps CreatePostInput_InputAdapter so that its fields appear between
    // braces under that key.
    writer.name("post")
    CreatePostInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.post)
  }
}
