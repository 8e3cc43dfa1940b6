/*
 * Writes the integer page variable of GetAllLinkedBlogsQuery into a request's variables object,
 * and refuses to read it.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetAllLinkedBlogsQuery

/**
 * Writes the variables of GetAllLinkedBlogsQuery: page.
 */
public object GetAllLinkedBlogsQuery_VariablesAdapter : Adapter<GetAllLinkedBlogsQuery> {
  /**
   * Always throws, since variables only travel outward.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAllLinkedBlogsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAllLinkedBlogsQuery,
  ) {
    writer.name("page")
    // page is a non-null Int, so the key is always written and never skipped or set to null.
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
  }
}
