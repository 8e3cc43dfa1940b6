/*
 * Writes the plannedTrail variable of CreatePtv2PlannedTrailMutation into the request JSON, with
 * CreatePtv2PlannedTrailInput_InputAdapter producing the nested object.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.CreatePtv2PlannedTrailMutation
import com.pelvotor.hiiker.type.adapter.CreatePtv2PlannedTrailInput_InputAdapter

/**
 * Writes the variables of CreatePtv2PlannedTrailMutation: plannedTrail.
 */
public object CreatePtv2PlannedTrailMutation_VariablesAdapter : Adapter<CreatePtv2PlannedTrailMutation> {
  /**
   * Only toJson is meaningful here; fromJson throws IllegalStateException for any reader and
   * adapters passed in.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreatePtv2PlannedTrailMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreatePtv2PlannedTrailMutation,
  ) {
    // The JSON key plannedTrail is written first, then obj() brackets the input's fields, so the
    // output reads "plannedTrail":{...} inside the caller's object.
    writer.name("plannedTrail")
    CreatePtv2PlannedTrailInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.plannedTrail)
  }
}
