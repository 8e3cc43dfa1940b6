/*
 * Writes the recordings variable of DestroyRecordingsListQuery as a JSON array of integers inside
 * a request's variables object, and never reads it.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.pelvotor.hiiker.DestroyRecordingsListQuery

/**
 * Writes the variables of DestroyRecordingsListQuery: recordings.
 */
public object DestroyRecordingsListQuery_VariablesAdapter : Adapter<DestroyRecordingsListQuery> {
  /**
   * Always throws IllegalStateException, since variables are never parsed from a response.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DestroyRecordingsListQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DestroyRecordingsListQuery,
  ) {
    writer.name("recordings")
    // list() writes one array element per integer in list order, so an empty list becomes an empty
    // array.
    IntAdapter.list().toJson(writer, customScalarAdapters, value.recordings)
  }
}
