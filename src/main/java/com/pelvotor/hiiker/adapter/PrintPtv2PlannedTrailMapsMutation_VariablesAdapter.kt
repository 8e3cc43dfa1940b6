package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.PrintPtv2PlannedTrailMapsMutation
import com.pelvotor.hiiker.type.adapter.CreatePrintMapForPtv2PlannedTrailInput_InputAdapter

/**
 * Writes the variables of PrintPtv2PlannedTrailMapsMutation: plannedTrail.
 */
public object PrintPtv2PlannedTrailMapsMutation_VariablesAdapter : Adapter<PrintPtv2PlannedTrailMapsMutation> {
  /**
   * Variables are only ever written into a request and never parsed from a response, so reading
   * always throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PrintPtv2PlannedTrailMapsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PrintPtv2PlannedTrailMapsMutation,
  ) {
    // The key must match the operation's variable name; obj() wraps the input's fields in an
    // object.
    writer.name("plannedTrail")
    CreatePrintMapForPtv2PlannedTrailInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.plannedTrail)
  }
}
