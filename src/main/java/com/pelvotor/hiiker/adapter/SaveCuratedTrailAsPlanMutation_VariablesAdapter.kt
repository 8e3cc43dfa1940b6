/*
 * Encodes the mutation's "input" variable as a braced JSON object, built by the curated-trail copy
 * input adapter, inside the variables object the caller has opened; reading variables is never
 * supported.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.SaveCuratedTrailAsPlanMutation
import com.pelvotor.hiiker.type.adapter.CopyCuratedTrailToPtv2PlannedTrailInput_InputAdapter

/**
 * Writes the variables of SaveCuratedTrailAsPlanMutation: input.
 */
public object SaveCuratedTrailAsPlanMutation_VariablesAdapter : Adapter<SaveCuratedTrailAsPlanMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveCuratedTrailAsPlanMutation {
    // Every call fails, because variables only go to the server.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveCuratedTrailAsPlanMutation,
  ) {
    writer.name("input")
    // Without obj() the input adapter's fields would be written straight after the name, with no
    // object around them.
    CopyCuratedTrailToPtv2PlannedTrailInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
