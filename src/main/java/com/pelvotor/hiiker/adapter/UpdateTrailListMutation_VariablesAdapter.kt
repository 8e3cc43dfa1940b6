/*
 * Writes the mutation's "trailList" variable as a braced object, built by the trail-list update
 * input adapter, into the variables object the caller has already opened; reading variables always
 * fails.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateTrailListMutation
import com.pelvotor.hiiker.type.adapter.UpdateTrailListInput_InputAdapter

/**
 * Writes the variables of UpdateTrailListMutation: trailList.
 */
public object UpdateTrailListMutation_VariablesAdapter : Adapter<UpdateTrailListMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateTrailListMutation {
    // There is no read path for variables, so this throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateTrailListMutation,
  ) {
    writer.name("trailList")
    // obj() opens and closes the object around the fields, making the single value for the name
    // above.
    UpdateTrailListInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.trailList)
  }
}
