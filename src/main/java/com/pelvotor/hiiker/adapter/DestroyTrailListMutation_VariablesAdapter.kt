/*
 * Writes the trailList variable of DestroyTrailListMutation into a request's variables object
 * through DestroyTrailListInput_InputAdapter, and the reverse direction throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.DestroyTrailListMutation
import com.pelvotor.hiiker.type.adapter.DestroyTrailListInput_InputAdapter

/**
 * Writes the variables of DestroyTrailListMutation: trailList.
 */
public object DestroyTrailListMutation_VariablesAdapter : Adapter<DestroyTrailListMutation> {
  /**
   * Always throws IllegalStateException, because no path here reads variables.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DestroyTrailListMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DestroyTrailListMutation,
  ) {
    writer.name("trailList")
    // obj() adds object braces around whatever fields the input adapter writes, so the value lands
    // under the trailList key as a nested object.
    DestroyTrailListInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.trailList)
  }
}
