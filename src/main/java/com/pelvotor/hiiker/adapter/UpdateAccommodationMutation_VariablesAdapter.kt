/*
 * Encodes the mutation's "input" variable as a nested object, built by the accommodation update
 * input adapter, inside the variables object the caller has already opened; fromJson refuses every
 * read.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateAccommodationMutation
import com.pelvotor.hiiker.type.adapter.UpdateAccommodationInput_InputAdapter

/**
 * Writes the variables of UpdateAccommodationMutation: input.
 */
public object UpdateAccommodationMutation_VariablesAdapter : Adapter<UpdateAccommodationMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateAccommodationMutation {
    // Variables only go to the server, so every call throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateAccommodationMutation,
  ) {
    writer.name("input")
    // obj() opens and closes the object around the input adapter's fields, giving the single value
    // for the name above.
    UpdateAccommodationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
