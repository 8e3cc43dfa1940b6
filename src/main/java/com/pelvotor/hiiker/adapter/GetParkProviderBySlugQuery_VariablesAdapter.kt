/*
 * Serializes the string slug variable of GetParkProviderBySlugQuery into a request's variables
 * object. The adapter is write-only.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetParkProviderBySlugQuery

/**
 * Writes the variables of GetParkProviderBySlugQuery: slug.
 */
public object GetParkProviderBySlugQuery_VariablesAdapter : Adapter<GetParkProviderBySlugQuery> {
  /**
   * Always throws, since nothing here decodes variables.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetParkProviderBySlugQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetParkProviderBySlugQuery,
  ) {
    writer.name("slug")
    // StringAdapter takes a non-null value, matching the non-null slug property, so the key is
    // always written.
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
  }
}
