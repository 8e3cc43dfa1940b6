/*
 * Serializes a WaypointAttributes value into JSON. It mixes required fields, which are always
 * written, with Optional fields, which appear only when Present. The required fields are title,
 * lat, clientId, lon, updatedAt, createdAt and type; none of them has a presence check, so every
 * object written carries them. Writing is the only direction, and fromJson throws.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.WaypointAttributes

// Adapter for input type WaypointAttributes; only serialization is supported
public object WaypointAttributes_InputAdapter : Adapter<WaypointAttributes> {
  /**
   * Never reads: this input type is not parsed from JSON, so any attempt fails at once.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaypointAttributes {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WaypointAttributes,
  ) {
    // photos is a nullable list of non-null strings. Present(listOf("a", "b")) writes ["a","b"],
    // Present(null) writes null, and Absent omits the key.
    if (value.photos is Optional.Present) {
      writer.name("photos")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.photos)
    }
    if (value.waypointDeleted is Optional.Present) {
      writer.name("waypointDeleted")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.waypointDeleted)
    }
    if (value.waypointDescription is Optional.Present) {
      writer.name("waypointDescription")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.waypointDescription)
    }
    // isPublic here is an Int, not a Boolean as in the user input adapter, so values such as 0 or
    // 1 are sent as numbers.
    if (value.isPublic is Optional.Present) {
      writer.name("isPublic")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.isPublic)
    }
    // From here the required keys are written without checks, interleaved with optional ones in
    // the order below. Their adapters take non-nullable values, so these fields can never be
    // written as null.
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("lat")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
    writer.name("clientId")
    StringAdapter.toJson(writer, customScalarAdapters, value.clientId)
    writer.name("lon")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
    writer.name("updatedAt")
    // AnyAdapter passes updatedAt and createdAt through as they are, so the runtime type of each
    // object decides how it appears in JSON.
    AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("createdAt")
    AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    if (value.groups is Optional.Present) {
      writer.name("groups")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.groups)
    }
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    if (value.trailId is Optional.Present) {
      writer.name("trailId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.trailId)
    }
    if (value.recordingId is Optional.Present) {
      writer.name("recordingId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.recordingId)
    }
    // The three reference ids are separate Optionals and do not depend on each other, so any mix
    // of them can be present.
    if (value.ptv2PlannedTrailId is Optional.Present) {
      writer.name("ptv2PlannedTrailId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.ptv2PlannedTrailId)
    }
  }
}
