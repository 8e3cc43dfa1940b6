/*
 * Emits the single id variable of the trail id query as a string field of the variables object.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetTrailIDQuery

/**
 * Writes the variables of GetTrailIDQuery: id.
 */
public object GetTrailIDQuery_VariablesAdapter : Adapter<GetTrailIDQuery> {
  /**
   * These variables only flow outward, so parsing throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTrailIDQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTrailIDQuery,
  ) {
    // The name has to be written first, because the string value that follows is attached to it.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
