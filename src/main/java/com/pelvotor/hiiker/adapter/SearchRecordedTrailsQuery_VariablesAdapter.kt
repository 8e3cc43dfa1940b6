/*
 * Writes the query's one variable, search, as a JSON string into the variables object the caller
 * has opened; the adapter writes no braces of its own and never reads.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.SearchRecordedTrailsQuery

/**
 * Writes the variables of SearchRecordedTrailsQuery: search.
 */
public object SearchRecordedTrailsQuery_VariablesAdapter : Adapter<SearchRecordedTrailsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchRecordedTrailsQuery {
    // Reading variables is not supported, so every call throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchRecordedTrailsQuery,
  ) {
    writer.name("search")
    // A plain string value needs no object wrapper, unlike the object inputs.
    StringAdapter.toJson(writer, customScalarAdapters, value.search)
  }
}
