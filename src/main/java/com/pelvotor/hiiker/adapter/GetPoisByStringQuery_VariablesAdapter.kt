/*
 * Writes GetPoisByStringQuery's string and trailId variables into a request's variables object,
 * and refuses reading.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPoisByStringQuery

/**
 * Writes the variables of GetPoisByStringQuery: string, trailId.
 */
public object GetPoisByStringQuery_VariablesAdapter : Adapter<GetPoisByStringQuery> {
  /**
   * Always throws IllegalStateException, because this adapter never decodes.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPoisByStringQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPoisByStringQuery,
  ) {
    writer.name("string")
    // The two types differ: string goes out as a JSON string and trailId as a JSON number. Both
    // are required and always written in this order.
    StringAdapter.toJson(writer, customScalarAdapters, value.string)
    writer.name("trailId")
    IntAdapter.toJson(writer, customScalarAdapters, value.trailId)
  }
}
