/*
 * Writes the id variable of the trail line string query as a single string field. The response is
 * handled by the response adapter in this package.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetTrailLineStringQuery

/**
 * Writes the variables of GetTrailLineStringQuery: id.
 */
public object GetTrailLineStringQuery_VariablesAdapter : Adapter<GetTrailLineStringQuery> {
  /**
   * Throws IllegalStateException, because this query's variables are never decoded.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTrailLineStringQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTrailLineStringQuery,
  ) {
    // id is non-null, so the field always holds a string.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
