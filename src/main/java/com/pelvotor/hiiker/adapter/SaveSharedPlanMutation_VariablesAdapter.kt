/*
 * Adds the mutation's "input" variable, encoded as a nested object by the planned-trail copy input
 * adapter, to the caller's open variables object; fromJson always throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.SaveSharedPlanMutation
import com.pelvotor.hiiker.type.adapter.CopyPlannedTrailToPtv2PlannedTrailInput_InputAdapter

/**
 * Writes the variables of SaveSharedPlanMutation: input.
 */
public object SaveSharedPlanMutation_VariablesAdapter : Adapter<SaveSharedPlanMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveSharedPlanMutation {
    // Variables are only written, so reading them is refused.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveSharedPlanMutation,
  ) {
    writer.name("input")
    // obj() opens and closes the object around the fields the input adapter writes, giving the
    // value for the name above.
    CopyPlannedTrailToPtv2PlannedTrailInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
