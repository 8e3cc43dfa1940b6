/*
 * Encodes the mutation's variables as JSON: toJson adds the key "input" and its object value to a
 * variables object the caller has already opened, and any attempt to read variables back is
 * refused.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.MutationRemoveGarminConnectionMutation
import com.pelvotor.hiiker.type.adapter.RemoveGarminConnectionInput_InputAdapter

/**
 * Writes the variables of MutationRemoveGarminConnectionMutation: input.
 */
public object MutationRemoveGarminConnectionMutation_VariablesAdapter : Adapter<MutationRemoveGarminConnectionMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MutationRemoveGarminConnectionMutation {
    // Variables are only ever written, never parsed, so every call fails.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MutationRemoveGarminConnectionMutation,
  ) {
    writer.name("input")
    // obj() wraps the input adapter in beginObject and endObject, so its fields land inside braces
    // right after the name written above.
    RemoveGarminConnectionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
