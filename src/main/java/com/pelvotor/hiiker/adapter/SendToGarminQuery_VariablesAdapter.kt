/*
 * Encodes the query's two string variables, id then klass, as name-value pairs inside the
 * variables object the caller has opened; fromJson always throws because variables are only
 * written.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.SendToGarminQuery

/**
 * Writes the variables of SendToGarminQuery: id, klass.
 */
public object SendToGarminQuery_VariablesAdapter : Adapter<SendToGarminQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SendToGarminQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendToGarminQuery,
  ) {
    writer.name("id")
    // Each name must be followed by exactly one value before the next name, so each pair is
    // written name first, then value.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("klass")
    StringAdapter.toJson(writer, customScalarAdapters, value.klass)
  }
}
