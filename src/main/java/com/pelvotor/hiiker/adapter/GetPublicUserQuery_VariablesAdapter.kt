/*
 * Writes the string id variable of GetPublicUserQuery into a request's variables object. fromJson
 * throws instead of reading.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPublicUserQuery

/**
 * Writes the variables of GetPublicUserQuery: id.
 */
public object GetPublicUserQuery_VariablesAdapter : Adapter<GetPublicUserQuery> {
  /**
   * Always throws, so these variables cannot be parsed.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPublicUserQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPublicUserQuery,
  ) {
    writer.name("id")
    // Exactly one pair, the id key with its string value, is written per call.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
