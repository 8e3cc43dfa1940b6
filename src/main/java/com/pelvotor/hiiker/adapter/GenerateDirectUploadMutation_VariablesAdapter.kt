/*
 * Serializes the single input variable of GenerateDirectUploadMutation, passing its fields to
 * GenerateDirectUploadInput_InputAdapter, and does not support decoding.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GenerateDirectUploadMutation
import com.pelvotor.hiiker.type.adapter.GenerateDirectUploadInput_InputAdapter

/**
 * Writes the variables of GenerateDirectUploadMutation: input.
 */
public object GenerateDirectUploadMutation_VariablesAdapter : Adapter<GenerateDirectUploadMutation> {
  /**
   * Always throws, which makes the adapter write-only.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GenerateDirectUploadMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GenerateDirectUploadMutation,
  ) {
    writer.name("input")
    // The nested adapter is wrapped by obj() so its fields sit inside their own JSON object under
    // the input key. The outer object itself is opened by the caller.
    GenerateDirectUploadInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
