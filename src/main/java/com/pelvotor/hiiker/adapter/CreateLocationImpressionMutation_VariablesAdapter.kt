/*
 * Writes CreateLocationImpressionMutation's input variable into the request body, using
 * LocationImpressionCreateInput_InputAdapter for its contents.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.CreateLocationImpressionMutation
import com.pelvotor.hiiker.type.adapter.LocationImpressionCreateInput_InputAdapter

/**
 * Writes the variables of CreateLocationImpressionMutation: input.
 */
public object CreateLocationImpressionMutation_VariablesAdapter : Adapter<CreateLocationImpressionMutation> {
  /**
   * fromJson is required by Adapter but cannot be used here: it throws IllegalStateException
   * regardless of input.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateLocationImpressionMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateLocationImpressionMutation,
  ) {
    // Order matters for JsonWriter: name() must come before the value. obj() then wraps the
    // input's fields in braces, giving "input":{...}.
    writer.name("input")
    LocationImpressionCreateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
