/*
 * Adds the mutation's "input" variable, encoded as a braced object by the amenity update input
 * adapter, to the caller's open variables object; reading variables is never possible.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateAmenityMutation
import com.pelvotor.hiiker.type.adapter.UpdateAmenityInput_InputAdapter

/**
 * Writes the variables of UpdateAmenityMutation: input.
 */
public object UpdateAmenityMutation_VariablesAdapter : Adapter<UpdateAmenityMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateAmenityMutation {
    // Every call fails, as variables are write-only.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateAmenityMutation,
  ) {
    writer.name("input")
    // obj() wraps the input adapter's fields in braces, forming the value for the name written
    // just above.
    UpdateAmenityInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
