/*
 * Writes the id variable of the encoded polyline query as a string field. Reading the variables is
 * rejected.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetTrailEncodedPolylineQuery

/**
 * Writes the variables of GetTrailEncodedPolylineQuery: id.
 */
public object GetTrailEncodedPolylineQuery_VariablesAdapter : Adapter<GetTrailEncodedPolylineQuery> {
  /**
   * Always fails with IllegalStateException and consumes nothing from the reader.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTrailEncodedPolylineQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTrailEncodedPolylineQuery,
  ) {
    // For id "42", this adds "id":"42" to the variables object that the caller opened and will
    // close.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
