/*
 * Serializes a CreatePrintMapInput into JSON fields. It combines two required strings, mapType and
 * bounds, with ten optional fields that are written only when Optional.Present. Fields appear in
 * the order of the code, and the caller must open and close the surrounding object.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.CreatePrintMapInput

object CreatePrintMapInput_InputAdapter : Adapter<CreatePrintMapInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePrintMapInput {
    // Deserialization is not supported and always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreatePrintMapInput
  ) {
    if(value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // mapType is a plain String, so it is written every time through the non-null StringAdapter,
    // with no Optional check.
    writer.name("mapType")
    StringAdapter.toJson(writer, customScalarAdapters, value.mapType)
    if(value.geometry is Optional.Present) {
      writer.name("geometry")
      // geometry uses NullableAnyAdapter, which writes whatever value it holds (maps, lists,
      // strings, numbers, booleans or null) as nested JSON rather than as one fixed scalar type.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.geometry)
    }
    if(value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }
    if(value.logoUrl is Optional.Present) {
      writer.name("logoUrl")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.logoUrl)
    }
    if(value.showElevationProfile is Optional.Present) {
      writer.name("showElevationProfile")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.showElevationProfile)
    }
    if(value.gridCrs is Optional.Present) {
      writer.name("gridCrs")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.gridCrs)
    }
    if(value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
    if(value.orientation is Optional.Present) {
      writer.name("orientation")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orientation)
    }
    if(value.zoom is Optional.Present) {
      writer.name("zoom")
      // zoom is written as a JSON number through NullableDoubleAdapter, while center stays a
      // string.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.zoom)
    }
    if(value.center is Optional.Present) {
      writer.name("center")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.center)
    }
    // bounds is the second required field and always comes last. With only mapType = "m" and
    // bounds = "b" set, the output is mapType:"m" followed by bounds:"b" and nothing else.
    writer.name("bounds")
    StringAdapter.toJson(writer, customScalarAdapters, value.bounds)
  }
}
