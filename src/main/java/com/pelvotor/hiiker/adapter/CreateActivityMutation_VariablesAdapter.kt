/*
 * Turns CreateActivityMutation's input variable into JSON by delegating to
 * CreateActivityItemInput_InputAdapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.CreateActivityMutation
import com.pelvotor.hiiker.type.adapter.CreateActivityItemInput_InputAdapter

/**
 * Writes the variables of CreateActivityMutation: input.
 */
public object CreateActivityMutation_VariablesAdapter : Adapter<CreateActivityMutation> {
  /**
   * Any attempt to read these variables from JSON ends in IllegalStateException, because the
   * adapter is write-only.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateActivityMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateActivityMutation,
  ) {
    // Writes one key, input, into an object the caller must have opened, followed by the object
    // form of value.input.
    writer.name("input")
    CreateActivityItemInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
