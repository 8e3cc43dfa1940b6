/*
 * Writes the mutation's one variable, "input", as a nested JSON object into the variables object
 * the caller has opened; toJson writes no enclosing braces of its own, and fromJson always throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.MutationRemoveStravaConnectionMutation
import com.pelvotor.hiiker.type.adapter.RemoveStravaConnectionInput_InputAdapter

/**
 * Writes the variables of MutationRemoveStravaConnectionMutation: input.
 */
public object MutationRemoveStravaConnectionMutation_VariablesAdapter : Adapter<MutationRemoveStravaConnectionMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MutationRemoveStravaConnectionMutation {
    // Reading variables back is never supported, since they only travel to the server.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MutationRemoveStravaConnectionMutation,
  ) {
    writer.name("input")
    // The name above must be followed by exactly one value, which obj() supplies as a braced
    // object built by the input adapter.
    RemoveStravaConnectionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
