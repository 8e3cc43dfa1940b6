/*
 * Turns an AccommodationAttributesInput into JSON fields. Each of its four optional properties is
 * written only when it is Optional.Present, in the fixed order below. toJson writes names and
 * values but never begins or ends an object, so a caller such as an obj() wrapper must open and
 * close the enclosing braces.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.AccommodationAttributesInput

object AccommodationAttributesInput_InputAdapter : Adapter<AccommodationAttributesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccommodationAttributesInput {
    // Decoding always fails here, so this adapter can only serialize.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccommodationAttributesInput
  ) {
    // An absent field writes nothing, while a present null is written as JSON null, so the two
    // cases stay distinct in the output.
    if(value.internationalPhoneNumber is Optional.Present) {
      writer.name("internationalPhoneNumber")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.internationalPhoneNumber)
    }
    if(value.placeId is Optional.Present) {
      writer.name("placeId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.placeId)
    }
    if(value.website is Optional.Present) {
      writer.name("website")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.website)
    }
    if(value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
  }
}
