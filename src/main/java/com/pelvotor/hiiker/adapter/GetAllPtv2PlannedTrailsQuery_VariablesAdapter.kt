/*
 * Emits the page variable of GetAllPtv2PlannedTrailsQuery as one name/value pair. The adapter is
 * write-only, and fromJson throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery

/**
 * Writes the variables of GetAllPtv2PlannedTrailsQuery: page.
 */
public object GetAllPtv2PlannedTrailsQuery_VariablesAdapter : Adapter<GetAllPtv2PlannedTrailsQuery> {
  /**
   * Always throws, so any attempt to parse these variables fails at once.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAllPtv2PlannedTrailsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAllPtv2PlannedTrailsQuery,
  ) {
    // The caller owns the enclosing object, and this method writes only the page key and its
    // integer value.
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
  }
}
