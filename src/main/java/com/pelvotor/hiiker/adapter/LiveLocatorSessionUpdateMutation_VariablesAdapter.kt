/*
 * Writes the liveLocatorSession variable of the session update mutation as a nested object
 * produced by the update input adapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.LiveLocatorSessionUpdateMutation
import com.pelvotor.hiiker.type.adapter.LiveLocatorSessionUpdateInput_InputAdapter

/**
 * Writes the variables of LiveLocatorSessionUpdateMutation: liveLocatorSession.
 */
public object LiveLocatorSessionUpdateMutation_VariablesAdapter : Adapter<LiveLocatorSessionUpdateMutation> {
  /**
   * Throws IllegalStateException on every call, because only writing is supported.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LiveLocatorSessionUpdateMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LiveLocatorSessionUpdateMutation,
  ) {
    writer.name("liveLocatorSession")
    // The key matches the one the creation mutation uses, but here the value is written by the
    // update input adapter rather than the create one.
    LiveLocatorSessionUpdateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.liveLocatorSession)
  }
}
