/*
 * Writes the mutation's "recording" variable as a braced object, built by the recording update
 * input adapter, into the variables object the caller has already opened; fromJson refuses every
 * read.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateRecordingMutation
import com.pelvotor.hiiker.type.adapter.UpdateRecordingInput_InputAdapter

/**
 * Writes the variables of UpdateRecordingMutation: recording.
 */
public object UpdateRecordingMutation_VariablesAdapter : Adapter<UpdateRecordingMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateRecordingMutation {
    // Variables travel only to the server, so this always throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateRecordingMutation,
  ) {
    writer.name("recording")
    // obj() opens and closes the object around the input adapter's fields, forming one value for
    // the name above.
    UpdateRecordingInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.recording)
  }
}
