/*
 * Serializes a CreatePtv2PlannedTrailInput into JSON fields. Every property is optional and is
 * written only when Optional.Present. Scalars go through the nullable string, boolean and int
 * adapters. The three attribute lists pass each element to its own input adapter through a chain
 * of wrappers. The caller opens and closes the enclosing object.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.CreatePtv2PlannedTrailInput

object CreatePtv2PlannedTrailInput_InputAdapter : Adapter<CreatePtv2PlannedTrailInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreatePtv2PlannedTrailInput {
    // Always throws, because this adapter cannot decode.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreatePtv2PlannedTrailInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }
    if (value.clientId is Optional.Present) {
      writer.name("clientId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientId)
    }
    // The backticks only quote the Kotlin name; the JSON field name is plain public.
    if (value.`public` is Optional.Present) {
      writer.name("public")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.`public`)
    }
    if (value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
    if (value.plannedToHikeOn is Optional.Present) {
      writer.name("plannedToHikeOn")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.plannedToHikeOn)
    }
    if (value.markersAttributes is Optional.Present) {
      writer.name("markersAttributes")
      // Read the chain from the inside out: obj() wraps each element's fields in their own JSON
      // object, nullable() allows null elements, list() writes a JSON array, the outer nullable()
      // allows the whole list to be null, and present() unwraps the Optional. So Present(listOf(m,
      // null)) writes [{...}, null], and Present(null) writes null.
      Ptv2MarkerAttributes_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.markersAttributes)
    }
    if (value.lineStringsAttributes is Optional.Present) {
      writer.name("lineStringsAttributes")
      Ptv2LineStringAttributes_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.lineStringsAttributes)
    }
    if (value.imagesAttributes is Optional.Present) {
      writer.name("imagesAttributes")
      // Images use the same list chain, with ImageAttributes_InputAdapter writing each element.
      ImageAttributes_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.imagesAttributes)
    }
    if (value.trailDataId is Optional.Present) {
      writer.name("trailDataId")
      // trailDataId is the only integer field and is written as a JSON number or as null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.trailDataId)
    }
  }
}
