/*
 * Turns CreateTrailListMutation's trailList variable into JSON through
 * CreateTrailListInput_InputAdapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.CreateTrailListMutation
import com.pelvotor.hiiker.type.adapter.CreateTrailListInput_InputAdapter

/**
 * Writes the variables of CreateTrailListMutation: trailList.
 */
public object CreateTrailListMutation_VariablesAdapter : Adapter<CreateTrailListMutation> {
  /**
   * Throws IllegalStateException on every call; variables are serialized toward the server and
   * never parsed back here.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateTrailListMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateTrailListMutation,
  ) {
    // name() must come before the value so that JsonWriter pairs them. obj() then supplies the
    // braces, yielding "trailList":{...} inside the caller's open object.
    writer.name("trailList")
    CreateTrailListInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.trailList)
  }
}
