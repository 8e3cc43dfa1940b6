/*
 * Writes the string id variable of GetPtv2PlannedTrailByIdQuery into a request's variables object.
 * fromJson refuses to read.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery

/**
 * Writes the variables of GetPtv2PlannedTrailByIdQuery: id.
 */
public object GetPtv2PlannedTrailByIdQuery_VariablesAdapter : Adapter<GetPtv2PlannedTrailByIdQuery> {
  /**
   * Always throws, so the adapter is strictly write-only.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPtv2PlannedTrailByIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPtv2PlannedTrailByIdQuery,
  ) {
    writer.name("id")
    // The id is written as a JSON string, so a value such as "42" is sent quoted rather than as
    // the number 42.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
