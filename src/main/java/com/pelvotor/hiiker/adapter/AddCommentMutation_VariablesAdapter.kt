/*
 * Writes AddCommentMutation's single comment variable into the outgoing request JSON; parsing it
 * back is not supported.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.AddCommentMutation
import com.pelvotor.hiiker.type.adapter.CreateCommentInput_InputAdapter

/**
 * Writes the variables of AddCommentMutation: comment.
 */
public object AddCommentMutation_VariablesAdapter : Adapter<AddCommentMutation> {
  /**
   * Reading variables from JSON is rejected: any call throws IllegalStateException, because this
   * type only flows out to the server.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddCommentMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddCommentMutation,
  ) {
    // Emits only the name and value with no enclosing braces, so it depends on the caller having
    // already begun the variables object.
    writer.name("comment")
    CreateCommentInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.comment)
  }
}
