/*
 * Writes the mutation's "user" variable, encoded by the same user update input adapter the two
 * privacy and warning mutations use, as a nested object in the caller's open variables object;
 * reading always throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateUserMutation
import com.pelvotor.hiiker.type.adapter.UpdateUserInput_InputAdapter

/**
 * Writes the variables of UpdateUserMutation: user.
 */
public object UpdateUserMutation_VariablesAdapter : Adapter<UpdateUserMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateUserMutation {
    // Variables are write-only, so every call fails.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserMutation,
  ) {
    writer.name("user")
    // obj() wraps the fields in braces after the name above.
    UpdateUserInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.user)
  }
}
