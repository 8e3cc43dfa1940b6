/*
 * Adds the mutation's "input" variable, encoded as a nested object by the recordings public input
 * adapter, to the caller's open variables object; reading variables back always fails.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateRecordingsPrivacyMutation
import com.pelvotor.hiiker.type.adapter.RecordingsPublicInput_InputAdapter

/**
 * Writes the variables of UpdateRecordingsPrivacyMutation: input.
 */
public object UpdateRecordingsPrivacyMutation_VariablesAdapter : Adapter<UpdateRecordingsPrivacyMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateRecordingsPrivacyMutation {
    // Every call throws, because variables are write-only.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateRecordingsPrivacyMutation,
  ) {
    writer.name("input")
    // obj() supplies the braces around the input adapter's fields, which together form the value
    // for the name written above.
    RecordingsPublicInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
