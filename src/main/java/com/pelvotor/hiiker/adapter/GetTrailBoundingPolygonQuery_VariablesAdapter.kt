/*
 * Serializes the id variable of the trail bounding polygon query as one string field. The
 * variables are write-only.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetTrailBoundingPolygonQuery

/**
 * Writes the variables of GetTrailBoundingPolygonQuery: id.
 */
public object GetTrailBoundingPolygonQuery_VariablesAdapter : Adapter<GetTrailBoundingPolygonQuery> {
  /**
   * Throws IllegalStateException on every call, so this adapter can never be used to decode a
   * response.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTrailBoundingPolygonQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTrailBoundingPolygonQuery,
  ) {
    // Relies on the caller having begun the enclosing object and ending it after this single key
    // and value are written.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
