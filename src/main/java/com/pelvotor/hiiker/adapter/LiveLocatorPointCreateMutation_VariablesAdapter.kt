/*
 * Serializes the input variable of the live locator point creation mutation as a nested JSON
 * object. Reading is unsupported.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.LiveLocatorPointCreateMutation
import com.pelvotor.hiiker.type.adapter.LiveLocatorPointCreateInput_InputAdapter

/**
 * Writes the variables of LiveLocatorPointCreateMutation: input.
 */
public object LiveLocatorPointCreateMutation_VariablesAdapter : Adapter<LiveLocatorPointCreateMutation> {
  /**
   * Always fails with IllegalStateException, because mutation variables are only ever written.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LiveLocatorPointCreateMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LiveLocatorPointCreateMutation,
  ) {
    writer.name("input")
    // obj() begins the nested object, lets the point input adapter write its fields and then ends
    // it, all under the input key.
    LiveLocatorPointCreateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
