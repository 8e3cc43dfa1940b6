/*
 * Serializes a DestroyUserInput into GraphQL input JSON: an optional nullable clientMutationId and
 * the required firebaseUserId. They are written as name/value pairs inside an object the caller
 * opened, and fromJson throws.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.DestroyUserInput

/**
 * Writes the input DestroyUserInput; it is never read from a response.
 */
public object DestroyUserInput_InputAdapter : Adapter<DestroyUserInput> {
  /**
   * Throws IllegalStateException on each call.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DestroyUserInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DestroyUserInput,
  ) {
    // Absent omits the key. Present(null) writes "clientMutationId": null through the nullable
    // adapter, and Present("u") writes "u".
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // firebaseUserId goes out as a non-null string on every call.
    writer.name("firebaseUserId")
    StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
  }
}
