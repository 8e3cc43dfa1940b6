/*
 * Writes DeleteUserMutation's input variable as a nested object produced by
 * DestroyUserInput_InputAdapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.DeleteUserMutation
import com.pelvotor.hiiker.type.adapter.DestroyUserInput_InputAdapter

/**
 * Writes the variables of DeleteUserMutation: input.
 */
public object DeleteUserMutation_VariablesAdapter : Adapter<DeleteUserMutation> {
  /**
   * Only serialization is supported, so any fromJson call throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeleteUserMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteUserMutation,
  ) {
    // No braces are written here, so the caller must open the variables object before this "input"
    // member is added and close it afterwards.
    writer.name("input")
    DestroyUserInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
