/*
 * Adds the mutation's "plannedTrail" variable, encoded as a braced object by the planned-trail
 * update input adapter, to the variables object the caller has already opened; reading variables
 * is never supported.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdatedPtv2PlannedTrailMutation
import com.pelvotor.hiiker.type.adapter.UpdatePtv2PlannedTrailInput_InputAdapter

/**
 * Writes the variables of UpdatedPtv2PlannedTrailMutation: plannedTrail.
 */
public object UpdatedPtv2PlannedTrailMutation_VariablesAdapter : Adapter<UpdatedPtv2PlannedTrailMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdatedPtv2PlannedTrailMutation {
    // Every call throws, as variables are only sent.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatedPtv2PlannedTrailMutation,
  ) {
    writer.name("plannedTrail")
    // obj() opens and closes the object around the input adapter's fields, so they form the single
    // value that must follow the name above.
    UpdatePtv2PlannedTrailInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.plannedTrail)
  }
}
