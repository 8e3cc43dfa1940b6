/*
 * Serializes a WaypointGroupAttributes value into JSON. It always writes clientId, title,
 * updatedAt and createdAt, and writes the remaining Optional fields only when they are Present.
 * The keys go into an object that the caller opens and closes, and reading is refused.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.WaypointGroupAttributes

// Adapter for input type WaypointGroupAttributes; only serialization is supported
public object WaypointGroupAttributes_InputAdapter : Adapter<WaypointGroupAttributes> {
  /**
   * Any read attempt throws IllegalStateException, because this type is only sent and never
   * parsed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaypointGroupAttributes {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WaypointGroupAttributes,
  ) {
    // clientId and title go through the non-null StringAdapter, so they are required on every
    // group that is written.
    writer.name("clientId")
    StringAdapter.toJson(writer, customScalarAdapters, value.clientId)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("updatedAt")
    AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    // waypoints is a list of strings: Present(listOf("w1")) writes ["w1"] and Present(emptyList())
    // writes [], while Absent drops the key entirely.
    if (value.waypoints is Optional.Present) {
      writer.name("waypoints")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.waypoints)
    }
    writer.name("createdAt")
    AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    // waypointGroupDeleted is an Int, so Present(1) writes 1 and Present(null) writes an explicit
    // null.
    if (value.waypointGroupDeleted is Optional.Present) {
      writer.name("waypointGroupDeleted")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.waypointGroupDeleted)
    }
    if (value.trailId is Optional.Present) {
      writer.name("trailId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.trailId)
    }
    if (value.recordingId is Optional.Present) {
      writer.name("recordingId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.recordingId)
    }
    if (value.ptv2PlannedTrailId is Optional.Present) {
      writer.name("ptv2PlannedTrailId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.ptv2PlannedTrailId)
    }
  }
}
