/*
 * Writes the slug variable of the shared recording query as a single string field. Reading the
 * variables back is not supported.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetSharedRecordingQuery

/**
 * Writes the variables of GetSharedRecordingQuery: slug.
 */
public object GetSharedRecordingQuery_VariablesAdapter : Adapter<GetSharedRecordingQuery> {
  /**
   * Throws IllegalStateException unconditionally and leaves the reader untouched.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetSharedRecordingQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetSharedRecordingQuery,
  ) {
    // The key written here must match the variable name the query declares, or the value will not
    // bind to it.
    writer.name("slug")
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
  }
}
