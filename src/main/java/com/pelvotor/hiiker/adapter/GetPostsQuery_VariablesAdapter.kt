/*
 * Writes the page variable of GetPostsQuery as an integer within a request's variables object, and
 * cannot read it.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPostsQuery

/**
 * Writes the variables of GetPostsQuery: page.
 */
public object GetPostsQuery_VariablesAdapter : Adapter<GetPostsQuery> {
  /**
   * Always throws IllegalStateException rather than reading.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPostsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPostsQuery,
  ) {
    writer.name("page")
    // Only the page key is emitted, and the surrounding braces come from the caller.
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
  }
}
