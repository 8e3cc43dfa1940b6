/*
 * Writes the recording variable of DestroyRecordingMutation into a request's variables object. The
 * nested input is handed to DestroyRecordingInput_InputAdapter, and reading the variables back is
 * refused.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.DestroyRecordingMutation
import com.pelvotor.hiiker.type.adapter.DestroyRecordingInput_InputAdapter

/**
 * Writes the variables of DestroyRecordingMutation: recording.
 */
public object DestroyRecordingMutation_VariablesAdapter : Adapter<DestroyRecordingMutation> {
  /**
   * Always throws IllegalStateException, because variables only go out to the server and are never
   * read here.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DestroyRecordingMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DestroyRecordingMutation,
  ) {
    writer.name("recording")
    // obj() wraps the input adapter in its own braces, while the caller opens and closes the outer
    // variables object.
    DestroyRecordingInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.recording)
  }
}
