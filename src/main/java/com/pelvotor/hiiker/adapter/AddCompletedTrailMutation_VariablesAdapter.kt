/*
 * Serializes the input variable of AddCompletedTrailMutation, handing the nested value to
 * CreateCompletedTrailInput_InputAdapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.AddCompletedTrailMutation
import com.pelvotor.hiiker.type.adapter.CreateCompletedTrailInput_InputAdapter

/**
 * Writes the variables of AddCompletedTrailMutation: input.
 */
public object AddCompletedTrailMutation_VariablesAdapter : Adapter<AddCompletedTrailMutation> {
  /**
   * Only the write direction exists, so this method throws IllegalStateException whatever the
   * reader holds.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddCompletedTrailMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddCompletedTrailMutation,
  ) {
    // The name must be written before the value. obj() makes the input adapter wrap its fields in
    // an object, giving "input":{...}.
    writer.name("input")
    CreateCompletedTrailInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
