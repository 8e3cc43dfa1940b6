/*
 * Writes the url variable of the trail query as a single string field of the variables object.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetTrailQuery

/**
 * Writes the variables of GetTrailQuery: url.
 */
public object GetTrailQuery_VariablesAdapter : Adapter<GetTrailQuery> {
  /**
   * Reading is rejected outright with IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTrailQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTrailQuery,
  ) {
    // For url "x", this emits "url":"x". Opening and closing the object are left to the caller.
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
