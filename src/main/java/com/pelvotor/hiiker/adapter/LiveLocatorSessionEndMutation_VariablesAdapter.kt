/*
 * Serializes the input variable of the session end mutation as a nested object. Decoding the
 * variables is not supported.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.LiveLocatorSessionEndMutation
import com.pelvotor.hiiker.type.adapter.LiveLocatorSessionEndInput_InputAdapter

/**
 * Writes the variables of LiveLocatorSessionEndMutation: input.
 */
public object LiveLocatorSessionEndMutation_VariablesAdapter : Adapter<LiveLocatorSessionEndMutation> {
  /**
   * Always throws IllegalStateException without consuming any JSON.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LiveLocatorSessionEndMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LiveLocatorSessionEndMutation,
  ) {
    writer.name("input")
    // The end input adapter writes the fields, and obj() adds the braces that make them one object
    // value for input.
    LiveLocatorSessionEndInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
