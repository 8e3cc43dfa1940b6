/*
 * Encodes the mutation's "user" variable as a nested object through the shared user update input
 * adapter, into the caller's open variables object; fromJson throws on every call.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateUserAiWarningMutation
import com.pelvotor.hiiker.type.adapter.UpdateUserInput_InputAdapter

/**
 * Writes the variables of UpdateUserAiWarningMutation: user.
 */
public object UpdateUserAiWarningMutation_VariablesAdapter : Adapter<UpdateUserAiWarningMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateUserAiWarningMutation {
    // Variables only go to the server, never back.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserAiWarningMutation,
  ) {
    writer.name("user")
    // obj() adds the braces around the input adapter's fields, so they form one value after the
    // name above.
    UpdateUserInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.user)
  }
}
