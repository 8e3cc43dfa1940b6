/*
 * Serializes CopyWaypointMutation's copyWaypoint variable, the only one it writes, as a nested
 * input object.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.CopyWaypointMutation
import com.pelvotor.hiiker.type.adapter.CopyWaypointInput_InputAdapter

/**
 * Writes the variables of CopyWaypointMutation: copyWaypoint.
 */
public object CopyWaypointMutation_VariablesAdapter : Adapter<CopyWaypointMutation> {
  /**
   * Decoding is unsupported: the method exists to satisfy Adapter and throws IllegalStateException
   * when called.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CopyWaypointMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CopyWaypointMutation,
  ) {
    // The JSON key copyWaypoint matches the property name. obj() supplies the braces around the
    // fields that CopyWaypointInput_InputAdapter writes.
    writer.name("copyWaypoint")
    CopyWaypointInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.copyWaypoint)
  }
}
