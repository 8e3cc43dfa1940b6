/*
 * Encodes the query's single search variable as a JSON string under the key "search", inside the
 * variables object the caller has already opened; fromJson always throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.SearchPtv2PlannedTrailsQuery

/**
 * Writes the variables of SearchPtv2PlannedTrailsQuery: search.
 */
public object SearchPtv2PlannedTrailsQuery_VariablesAdapter : Adapter<SearchPtv2PlannedTrailsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchPtv2PlannedTrailsQuery {
    // Variables only travel to the server, so there is nothing to read back.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchPtv2PlannedTrailsQuery,
  ) {
    writer.name("search")
    // StringAdapter writes the value as a bare JSON string, with no braces.
    StringAdapter.toJson(writer, customScalarAdapters, value.search)
  }
}
