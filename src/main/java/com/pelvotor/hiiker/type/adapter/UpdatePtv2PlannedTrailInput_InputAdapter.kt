/*
 * Turns an UpdatePtv2PlannedTrailInput into the JSON fields of a GraphQL input object; reading one
 * back is refused. toJson writes one name/value pair per field in a fixed order and never opens or
 * closes the object, so the caller must already have begun it (the obj() wrappers used below for
 * nested inputs do this). Only id is written unconditionally. Each other field is written only
 * when its Optional is Present, so an Absent field leaves no key at all.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.UpdatePtv2PlannedTrailInput

public object UpdatePtv2PlannedTrailInput_InputAdapter : Adapter<UpdatePtv2PlannedTrailInput> {
  /**
   * Input objects only travel from client to server, so any attempt to parse one fails at once
   * with IllegalStateException instead of returning a partial value.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdatePtv2PlannedTrailInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Present(null) and Absent differ here: with id "7", title = Present(null) and description
   * Absent, the output is "id":"7","title":null and no description key, which lets a caller clear
   * a field or leave it untouched.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdatePtv2PlannedTrailInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // id is a plain non-optional String, so it is written even when every other field is Absent.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.title)
    }
    if (value.clientId is Optional.Present) {
      writer.name("clientId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientId)
    }
    if (value.`public` is Optional.Present) {
      writer.name("public")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.`public`)
    }
    if (value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.description)
    }
    // NullableAnyAdapter writes whatever runtime value the field holds, whether a string, number,
    // map or list, so its JSON shape depends on what the caller put in.
    if (value.plannedToHikeOn is Optional.Present) {
      writer.name("plannedToHikeOn")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          value.plannedToHikeOn)
    }
    // The adapter chain reads inside out: obj() wraps each marker in its own object braces, list()
    // writes a JSON array, nullable() lets the whole list be null, and present() unwraps the
    // Optional already checked above.
    if (value.markersAttributes is Optional.Present) {
      writer.name("markersAttributes")
      Ptv2MarkerAttributes_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters,
          value.markersAttributes)
    }
    if (value.lineStringsAttributes is Optional.Present) {
      writer.name("lineStringsAttributes")
      Ptv2LineStringAttributes_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters,
          value.lineStringsAttributes)
    }
    if (value.imagesAttributes is Optional.Present) {
      writer.name("imagesAttributes")
      ImageAttributes_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters,
          value.imagesAttributes)
    }
    // An integer, unlike the other identifiers in this input, which are strings.
    if (value.trailDataId is Optional.Present) {
      writer.name("trailDataId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.trailDataId)
    }
  }
}
