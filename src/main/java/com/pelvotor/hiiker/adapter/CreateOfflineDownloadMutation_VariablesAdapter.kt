/*
 * Serializes the single input variable of CreateOfflineDownloadMutation through
 * CreateOfflineDownloadInput_InputAdapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.CreateOfflineDownloadMutation
import com.pelvotor.hiiker.type.adapter.CreateOfflineDownloadInput_InputAdapter

/**
 * Writes the variables of CreateOfflineDownloadMutation: input.
 */
public object CreateOfflineDownloadMutation_VariablesAdapter : Adapter<CreateOfflineDownloadMutation> {
  /**
   * This adapter never reads: calling fromJson throws IllegalStateException with the
   * input-in-output message.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateOfflineDownloadMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateOfflineDownloadMutation,
  ) {
    // Because nothing here opens or closes an object, the result is a bare "input":{...} member
    // that the caller must place inside its own object.
    writer.name("input")
    CreateOfflineDownloadInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
