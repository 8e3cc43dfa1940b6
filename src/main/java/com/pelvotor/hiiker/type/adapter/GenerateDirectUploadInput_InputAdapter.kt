/*
 * Serializes a GenerateDirectUploadInput as the fields of a JSON object and throws
 * IllegalStateException if asked to parse one. Four required values are written on every call,
 * between two optional keys. Each optional key appears only when its Optional is Present. The
 * caller opens and closes the enclosing object.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.GenerateDirectUploadInput

public object GenerateDirectUploadInput_InputAdapter : Adapter<GenerateDirectUploadInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GenerateDirectUploadInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GenerateDirectUploadInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // filename, byteSize, contentType and checksumBase64 are plain properties, so they are written
    // in this order with no presence check, and none may be null.
    writer.name("filename")
    StringAdapter.toJson(writer, customScalarAdapters, value.filename)
    writer.name("byteSize")
    // IntAdapter emits byteSize as a JSON integer, so the size is limited to the Int range.
    IntAdapter.toJson(writer, customScalarAdapters, value.byteSize)
    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("checksumBase64")
    StringAdapter.toJson(writer, customScalarAdapters, value.checksumBase64)
    if (value.serviceName is Optional.Present) {
      writer.name("serviceName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.serviceName)
    }
  }
}
