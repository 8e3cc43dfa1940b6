/*
 * Writes a RemoveGarminConnectionInput as GraphQL input JSON: clientMutationId when it is Present,
 * then the required removeGarminConnection boolean. Both go into an object the caller has opened,
 * and the read direction throws.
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
import com.pelvotor.hiiker.type.RemoveGarminConnectionInput

/**
 * Writes the input RemoveGarminConnectionInput; it is never read from a response.
 */
public object RemoveGarminConnectionInput_InputAdapter : Adapter<RemoveGarminConnectionInput> {
  /**
   * Every call raises IllegalStateException; no parsing happens.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveGarminConnectionInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveGarminConnectionInput,
  ) {
    // With clientMutationId Absent and the flag true, the object written here is just
    // "removeGarminConnection": true.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // The boolean has no presence check, so it is written whether it is true or false.
    writer.name("removeGarminConnection")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.removeGarminConnection)
  }
}
