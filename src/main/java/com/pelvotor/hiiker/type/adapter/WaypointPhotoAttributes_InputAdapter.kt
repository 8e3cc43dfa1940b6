/*
 * Serializes a WaypointPhotoAttributes value into JSON and refuses to read. clientId is the only
 * key written every time; the other five fields appear only when their Optional is Present.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.WaypointPhotoAttributes

// Adapter for input type WaypointPhotoAttributes; only serialization is supported
public object WaypointPhotoAttributes_InputAdapter : Adapter<WaypointPhotoAttributes> {
  /**
   * Throws on every call, since this input-only type is never parsed from JSON.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WaypointPhotoAttributes {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WaypointPhotoAttributes,
  ) {
    if (value.databaseReference is Optional.Present) {
      writer.name("databaseReference")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.databaseReference)
    }
    // clientId has no presence check, so a photo whose other fields are all Absent still produces
    // an object with this one key.
    writer.name("clientId")
    StringAdapter.toJson(writer, customScalarAdapters, value.clientId)
    if (value.waypointPhotoDeleted is Optional.Present) {
      writer.name("waypointPhotoDeleted")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.waypointPhotoDeleted)
    }
    // Unlike in the waypoint and group adapters, createdAt and updatedAt here are optional
    // nullable Strings written by NullableStringAdapter. Present("x") sends a quoted string, and
    // Absent sends nothing.
    if (value.createdAt is Optional.Present) {
      writer.name("createdAt")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.createdAt)
    }
    if (value.updatedAt is Optional.Present) {
      writer.name("updatedAt")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.updatedAt)
    }
    if (value.photoKey is Optional.Present) {
      writer.name("photoKey")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.photoKey)
    }
  }
}
