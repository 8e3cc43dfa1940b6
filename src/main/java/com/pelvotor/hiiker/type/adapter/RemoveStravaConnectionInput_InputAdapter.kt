/*
 * Serializes a RemoveStravaConnectionInput for a GraphQL request. toJson writes an optional
 * clientMutationId and a required boolean into a JSON object the caller opened, and fromJson
 * throws.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.RemoveStravaConnectionInput

/**
 * Writes the input RemoveStravaConnectionInput; it is never read from a response.
 */
public object RemoveStravaConnectionInput_InputAdapter : Adapter<RemoveStravaConnectionInput> {
  /**
   * Throws on every call, so no RemoveStravaConnectionInput comes from JSON here.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveStravaConnectionInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveStravaConnectionInput,
  ) {
    // Absent omits the key. Present("s") writes "clientMutationId": "s" and Present(null) writes
    // null, both through the nullable adapter.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // The flag is written as JSON true or false on every call, so false is sent explicitly.
    writer.name("removeStravaConnection")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.removeStravaConnection)
  }
}
