/*
 * Serializes the query's one variable, input, as a string field. The value class is only ever
 * written to JSON and never read back from it.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery

/**
 * Writes the variables of GetRecordedTrailsByIdQuery: input.
 */
public object GetRecordedTrailsByIdQuery_VariablesAdapter : Adapter<GetRecordedTrailsByIdQuery> {
  /**
   * Reading is unsupported: every call throws IllegalStateException without touching the reader.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetRecordedTrailsByIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetRecordedTrailsByIdQuery,
  ) {
    // Writes only the name and the value, so the caller must already have opened the JSON object
    // that holds the variables.
    writer.name("input")
    StringAdapter.toJson(writer, customScalarAdapters, value.input)
  }
}
