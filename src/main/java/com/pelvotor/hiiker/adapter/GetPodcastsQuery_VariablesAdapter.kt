/*
 * Writes the integer page variable of GetPodcastsQuery into a request's variables object, and does
 * not support fromJson.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPodcastsQuery

/**
 * Writes the variables of GetPodcastsQuery: page.
 */
public object GetPodcastsQuery_VariablesAdapter : Adapter<GetPodcastsQuery> {
  /**
   * Always throws IllegalStateException instead of parsing.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPodcastsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPodcastsQuery,
  ) {
    writer.name("page")
    // A page of 2, for instance, is written as the pair "page": 2 inside the caller's object.
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
  }
}
