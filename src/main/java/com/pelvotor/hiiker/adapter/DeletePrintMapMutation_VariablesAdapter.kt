/*
 * Writes DeletePrintMapMutation's input variable into the request JSON using
 * DeletePrintMapInput_InputAdapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.DeletePrintMapMutation
import com.pelvotor.hiiker.type.adapter.DeletePrintMapInput_InputAdapter

/**
 * Writes the variables of DeletePrintMapMutation: input.
 */
public object DeletePrintMapMutation_VariablesAdapter : Adapter<DeletePrintMapMutation> {
  /**
   * fromJson cannot produce a mutation; it throws IllegalStateException on any call.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeletePrintMapMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeletePrintMapMutation,
  ) {
    // Produces "input":{...} as one member of an object the caller has already begun, since this
    // method opens no object of its own.
    writer.name("input")
    DeletePrintMapInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
