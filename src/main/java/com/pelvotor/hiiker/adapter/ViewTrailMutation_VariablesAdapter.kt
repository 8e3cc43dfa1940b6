/*
 * Encodes the mutation's "trailId" variable, which holds a whole input object rather than a bare
 * ID, as a braced object in the caller's open variables object; fromJson always throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.ViewTrailMutation
import com.pelvotor.hiiker.type.adapter.CreateViewedTrailInput_InputAdapter

/**
 * Writes the variables of ViewTrailMutation: trailId.
 */
public object ViewTrailMutation_VariablesAdapter : Adapter<ViewTrailMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ViewTrailMutation {
    // Variables are write-only, so reading them fails.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ViewTrailMutation,
  ) {
    writer.name("trailId")
    // obj() supplies the braces around the viewed-trail input adapter's fields after the name
    // above.
    CreateViewedTrailInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.trailId)
  }
}
