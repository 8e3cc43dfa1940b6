/*
 * Adds the mutation's "input" variable, encoded as a nested object by the recording copy input
 * adapter, to the variables object the caller has already opened; reading variables back always
 * throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.SaveSharedRecordingMutation
import com.pelvotor.hiiker.type.adapter.CopyRecordingToPtv2PlannedTrailInput_InputAdapter

/**
 * Writes the variables of SaveSharedRecordingMutation: input.
 */
public object SaveSharedRecordingMutation_VariablesAdapter : Adapter<SaveSharedRecordingMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SaveSharedRecordingMutation {
    // There is no read path for variables, so every call fails.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveSharedRecordingMutation,
  ) {
    writer.name("input")
    // obj() wraps the input adapter's fields in braces, forming the single value that must follow
    // the name above.
    CopyRecordingToPtv2PlannedTrailInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
