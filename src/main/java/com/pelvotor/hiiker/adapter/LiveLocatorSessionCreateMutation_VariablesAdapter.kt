/*
 * Writes the liveLocatorSession variable of the session creation mutation as a nested object
 * produced by the session create input adapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.LiveLocatorSessionCreateMutation
import com.pelvotor.hiiker.type.adapter.LiveLocatorSessionCreateInput_InputAdapter

/**
 * Writes the variables of LiveLocatorSessionCreateMutation: liveLocatorSession.
 */
public object LiveLocatorSessionCreateMutation_VariablesAdapter : Adapter<LiveLocatorSessionCreateMutation> {
  /**
   * Every call throws IllegalStateException, because the mutation's variables are write-only.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LiveLocatorSessionCreateMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LiveLocatorSessionCreateMutation,
  ) {
    writer.name("liveLocatorSession")
    // obj() surrounds the input adapter's fields with a JSON object, so the key above receives an
    // object rather than loose fields.
    LiveLocatorSessionCreateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.liveLocatorSession)
  }
}
