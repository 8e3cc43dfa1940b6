/*
 * Serializes CreateRecordingMutation's recording variable as a nested input object built by
 * CreateRecordingInput_InputAdapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.CreateRecordingMutation
import com.pelvotor.hiiker.type.adapter.CreateRecordingInput_InputAdapter

/**
 * Writes the variables of CreateRecordingMutation: recording.
 */
public object CreateRecordingMutation_VariablesAdapter : Adapter<CreateRecordingMutation> {
  /**
   * This adapter is write-only: reading throws IllegalStateException, so it cannot rebuild a
   * mutation from JSON.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateRecordingMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateRecordingMutation,
  ) {
    // Writes the single member "recording":{...}. There is no beginObject here, so the caller
    // supplies the outer braces of the variables object.
    writer.name("recording")
    CreateRecordingInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.recording)
  }
}
