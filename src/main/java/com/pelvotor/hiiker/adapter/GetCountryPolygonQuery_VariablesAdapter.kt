/*
 * Writes the string id variable of GetCountryPolygonQuery into a request's variables object, and
 * offers no way to read it.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetCountryPolygonQuery

/**
 * Writes the variables of GetCountryPolygonQuery: id.
 */
public object GetCountryPolygonQuery_VariablesAdapter : Adapter<GetCountryPolygonQuery> {
  /**
   * Always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCountryPolygonQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetCountryPolygonQuery,
  ) {
    writer.name("id")
    // id is a non-null String, so StringAdapter writes it as a JSON string on every call, quoted
    // even if it holds only digits.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
