/*
 * Writes the five optional string properties of an AmenityAttributesInput as JSON fields and skips
 * any that are Optional.Absent. The enclosing object must already be open on the writer.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.AmenityAttributesInput

object AmenityAttributesInput_InputAdapter : Adapter<AmenityAttributesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmenityAttributesInput {
    // Any attempt to read throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AmenityAttributesInput
  ) {
    // The is-check smart-casts the field to Optional.Present, which present() requires, and
    // present() passes the wrapped String? on to NullableStringAdapter. For example, name =
    // Present("Hut") with email = Present(null) writes name:"Hut" and then email:null, and nothing
    // for website, phone or placeId.
    if(value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if(value.website is Optional.Present) {
      writer.name("website")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.website)
    }
    if(value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
    if(value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phone)
    }
    if(value.placeId is Optional.Present) {
      writer.name("placeId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.placeId)
    }
  }
}
