/*
 * Serializes one ImageAttributes value as the fields of a JSON object.
 * CreateRecordingInput_InputAdapter calls it once per imagesAttributes entry through obj(), which
 * supplies the surrounding braces. Every property is an Optional checked in turn, so the output
 * holds only keys whose values are Present, in the fixed order shown. An input with every property
 * Absent therefore becomes an empty object {}. Parsing is refused with IllegalStateException.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.ImageAttributes

public object ImageAttributes_InputAdapter : Adapter<ImageAttributes> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ImageAttributes {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ImageAttributes,
  ) {
    // Present(null) writes "id": null while Absent leaves the key out, so the request can tell the
    // two cases apart.
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.id)
    }
    if (value.parentClientId is Optional.Present) {
      writer.name("parentClientId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.parentClientId)
    }
    if (value.clientId is Optional.Present) {
      writer.name("clientId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientId)
    }
    // _destroy is the only boolean here. Every other property goes through NullableStringAdapter,
    // including capturedAt and lonlat, whose text is passed on as given with no parsing or
    // checking.
    if (value._destroy is Optional.Present) {
      writer.name("_destroy")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value._destroy)
    }
    if (value.capturedAt is Optional.Present) {
      writer.name("capturedAt")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.capturedAt)
    }
    if (value.platform is Optional.Present) {
      writer.name("platform")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.platform)
    }
    if (value.appVersion is Optional.Present) {
      writer.name("appVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.appVersion)
    }
    if (value.firebaseImageReference is Optional.Present) {
      writer.name("firebaseImageReference")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.firebaseImageReference)
    }
    if (value.imageableType is Optional.Present) {
      writer.name("imageableType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.imageableType)
    }
    if (value.lonlat is Optional.Present) {
      writer.name("lonlat")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.lonlat)
    }
  }
}
