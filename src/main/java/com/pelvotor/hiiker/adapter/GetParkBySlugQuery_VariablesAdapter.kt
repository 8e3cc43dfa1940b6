/*
 * Writes the slug variable of GetParkBySlugQuery as a JSON string inside a request's variables
 * object. Reading it back throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetParkBySlugQuery

/**
 * Writes the variables of GetParkBySlugQuery: slug.
 */
public object GetParkBySlugQuery_VariablesAdapter : Adapter<GetParkBySlugQuery> {
  /**
   * Always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetParkBySlugQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetParkBySlugQuery,
  ) {
    writer.name("slug")
    // slug is sent exactly as held, with no trimming or changes beyond the JSON string escaping
    // done by the writer.
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
  }
}
