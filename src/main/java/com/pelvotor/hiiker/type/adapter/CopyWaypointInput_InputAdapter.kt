/*
 * Serializes a CopyWaypointInput as up to three JSON string fields, each written only when it is
 * Optional.Present, inside an object the caller has opened.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.CopyWaypointInput

object CopyWaypointInput_InputAdapter : Adapter<CopyWaypointInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CopyWaypointInput {
    // Reading this type from JSON always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CopyWaypointInput
  ) {
    // If all three fields are Absent, nothing is written, which leaves an empty object once the
    // caller closes it.
    if(value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    if(value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    // Here clientId is optional and may be sent as JSON null.
    if(value.clientId is Optional.Present) {
      writer.name("clientId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientId)
    }
  }
}
