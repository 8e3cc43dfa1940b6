/*
 * Writes the mutation's "input" variable as a nested object into the variables object the caller
 * has already opened, using the completed-trail input adapter; fromJson always throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.RemoveCompletedTrailMutation
import com.pelvotor.hiiker.type.adapter.DestroyCompletedTrailInput_InputAdapter

/**
 * Writes the variables of RemoveCompletedTrailMutation: input.
 */
public object RemoveCompletedTrailMutation_VariablesAdapter : Adapter<RemoveCompletedTrailMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveCompletedTrailMutation {
    // Variables are write-only here, so there is nothing to parse.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveCompletedTrailMutation,
  ) {
    writer.name("input")
    // obj() supplies the braces around the fields the input adapter writes, pairing with the name
    // written just above.
    DestroyCompletedTrailInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
