/*
 * Writes GetPOIByIdQuery's two string variables, type and id, into a request's variables object.
 * fromJson always throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPOIByIdQuery

/**
 * Writes the variables of GetPOIByIdQuery: type, id.
 */
public object GetPOIByIdQuery_VariablesAdapter : Adapter<GetPOIByIdQuery> {
  /**
   * Reading is refused with IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPOIByIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPOIByIdQuery,
  ) {
    writer.name("type")
    // Both values are required strings written in this order. The backticks only quote the
    // property name and change nothing in the output.
    StringAdapter.toJson(writer, customScalarAdapters, value.`type`)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
