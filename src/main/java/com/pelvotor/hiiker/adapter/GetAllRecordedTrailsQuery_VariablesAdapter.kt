/*
 * Writes the page variable of GetAllRecordedTrailsQuery as a JSON integer within the request
 * variables, and refuses decoding.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery

/**
 * Writes the variables of GetAllRecordedTrailsQuery: page.
 */
public object GetAllRecordedTrailsQuery_VariablesAdapter : Adapter<GetAllRecordedTrailsQuery> {
  /**
   * Always throws IllegalStateException, as variables are not read back.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAllRecordedTrailsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAllRecordedTrailsQuery,
  ) {
    // The name is written before the value, so JsonWriter attaches the integer to the page key
    // just written. No other keys are emitted.
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
  }
}
