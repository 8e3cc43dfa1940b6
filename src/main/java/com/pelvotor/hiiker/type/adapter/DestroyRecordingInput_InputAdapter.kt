/*
 * Serializes a DestroyRecordingInput into JSON name/value pairs for a GraphQL request, inside an
 * object opened by the caller. It writes clientMutationId when it is Present and id every time,
 * and fromJson throws.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.DestroyRecordingInput

/**
 * Writes the input DestroyRecordingInput; it is never read from a response.
 */
public object DestroyRecordingInput_InputAdapter : Adapter<DestroyRecordingInput> {
  /**
   * There is no parsing: each call throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DestroyRecordingInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DestroyRecordingInput,
  ) {
    // With clientMutationId Absent, the output is just the id key and its string.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // This required field is written after the optional one.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
