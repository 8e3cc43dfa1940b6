/*
 * Writes the plannedTrails variable of DestroyPtv2PlannedTrailListQuery as a JSON array of
 * integers.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.pelvotor.hiiker.DestroyPtv2PlannedTrailListQuery

/**
 * Writes the variables of DestroyPtv2PlannedTrailListQuery: plannedTrails.
 */
public object DestroyPtv2PlannedTrailListQuery_VariablesAdapter : Adapter<DestroyPtv2PlannedTrailListQuery> {
  /**
   * Reading is unsupported, so fromJson throws IllegalStateException on every call.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DestroyPtv2PlannedTrailListQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DestroyPtv2PlannedTrailListQuery,
  ) {
    // IntAdapter.list() writes each element in order with no obj() wrapping. For example,
    // listOf(3, 7) becomes "plannedTrails":[3,7], and an empty list becomes "plannedTrails":[].
    writer.name("plannedTrails")
    IntAdapter.list().toJson(writer, customScalarAdapters, value.plannedTrails)
  }
}
