/*
 * Serializes DestroyPtv2PlannedTrailMutation's plannedTrail variable as a nested object built by
 * DestroyPtv2PlannedTrailInput_InputAdapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.DestroyPtv2PlannedTrailMutation
import com.pelvotor.hiiker.type.adapter.DestroyPtv2PlannedTrailInput_InputAdapter

/**
 * Writes the variables of DestroyPtv2PlannedTrailMutation: plannedTrail.
 */
public object DestroyPtv2PlannedTrailMutation_VariablesAdapter : Adapter<DestroyPtv2PlannedTrailMutation> {
  /**
   * Variables are write-only here, so fromJson throws IllegalStateException for any input.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DestroyPtv2PlannedTrailMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DestroyPtv2PlannedTrailMutation,
  ) {
    // Unlike the list query's integer array, this plannedTrail is an object: obj() adds the
    // braces, producing "plannedTrail":{...} inside the caller's object.
    writer.name("plannedTrail")
    DestroyPtv2PlannedTrailInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.plannedTrail)
  }
}
