/*
 * Writes the mutation's "input" variable as a nested object, built by the planned-trails public
 * input adapter, into the variables object the caller has opened; fromJson always throws since
 * variables are never read.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdatePlansPrivacyMutation
import com.pelvotor.hiiker.type.adapter.Ptv2PlannedTrailsPublicInput_InputAdapter

/**
 * Writes the variables of UpdatePlansPrivacyMutation: input.
 */
public object UpdatePlansPrivacyMutation_VariablesAdapter : Adapter<UpdatePlansPrivacyMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdatePlansPrivacyMutation {
    // There is no read path for variables.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePlansPrivacyMutation,
  ) {
    writer.name("input")
    // obj() adds the braces around the input adapter's fields, so they make up one value after the
    // name above.
    Ptv2PlannedTrailsPublicInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
