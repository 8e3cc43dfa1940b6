/*
 * Serializes CreatePrintMapMutation's input variable, delegating its fields to
 * CreatePrintMapInput_InputAdapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.CreatePrintMapMutation
import com.pelvotor.hiiker.type.adapter.CreatePrintMapInput_InputAdapter

/**
 * Writes the variables of CreatePrintMapMutation: input.
 */
public object CreatePrintMapMutation_VariablesAdapter : Adapter<CreatePrintMapMutation> {
  /**
   * Deserializing variables is not supported: the call throws IllegalStateException without
   * touching the reader.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreatePrintMapMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreatePrintMapMutation,
  ) {
    // Emits "input" followed by the wrapped object. The caller has to open the enclosing variables
    // object, because nothing here begins one.
    writer.name("input")
    CreatePrintMapInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
