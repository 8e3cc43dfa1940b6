/*
 * Serializes a DestroyAttachmentInput into the fields of an already opened JSON object. It writes
 * an optional clientMutationId, then id, recordId and recordType as required strings in that
 * order, and parsing throws.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.DestroyAttachmentInput

/**
 * Writes the input DestroyAttachmentInput; it is never read from a response.
 */
public object DestroyAttachmentInput_InputAdapter : Adapter<DestroyAttachmentInput> {
  /**
   * Throws IllegalStateException on every call, so there is no way to read this type back.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DestroyAttachmentInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DestroyAttachmentInput,
  ) {
    // present() unwraps the Optional and StringAdapter writes the string inside it. An Absent
    // value sends no key at all.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // The three required strings are written with no checks, so every output carries id, recordId
    // and recordType.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("recordId")
    StringAdapter.toJson(writer, customScalarAdapters, value.recordId)
    writer.name("recordType")
    StringAdapter.toJson(writer, customScalarAdapters, value.recordType)
  }
}
