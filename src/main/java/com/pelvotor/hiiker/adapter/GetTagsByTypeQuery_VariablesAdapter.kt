/*
 * Writes the taggable variable of the tags query as one string field, into an object the caller
 * has already opened.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetTagsByTypeQuery

/**
 * Writes the variables of GetTagsByTypeQuery: taggable.
 */
public object GetTagsByTypeQuery_VariablesAdapter : Adapter<GetTagsByTypeQuery> {
  /**
   * Input-only adapter: parsing throws IllegalStateException every time.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTagsByTypeQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTagsByTypeQuery,
  ) {
    // taggable is non-null, so the field always carries a string value.
    writer.name("taggable")
    StringAdapter.toJson(writer, customScalarAdapters, value.taggable)
  }
}
