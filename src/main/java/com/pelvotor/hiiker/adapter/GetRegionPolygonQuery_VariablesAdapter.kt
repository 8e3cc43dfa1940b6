/*
 * Writes the id variable of the region polygon query as a single string field inside a variables
 * object that the caller opens.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetRegionPolygonQuery

/**
 * Writes the variables of GetRegionPolygonQuery: id.
 */
public object GetRegionPolygonQuery_VariablesAdapter : Adapter<GetRegionPolygonQuery> {
  /**
   * Always throws IllegalStateException, since these variables are only written out and never
   * parsed.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetRegionPolygonQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetRegionPolygonQuery,
  ) {
    // value.id is a non-null String, so this field is always emitted as a JSON string and never as
    // null.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
