/*
 * Writes GetHomeRecordingStatsQuery's two string variables, sinceStartOf and firebaseUserId, into
 * a request's variables object. Decoding throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetHomeRecordingStatsQuery

/**
 * Writes the variables of GetHomeRecordingStatsQuery: sinceStartOf, firebaseUserId.
 */
public object GetHomeRecordingStatsQuery_VariablesAdapter : Adapter<GetHomeRecordingStatsQuery> {
  /**
   * Always throws, since these variables are never read from JSON.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHomeRecordingStatsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetHomeRecordingStatsQuery,
  ) {
    writer.name("sinceStartOf")
    // sinceStartOf goes out as a plain JSON string with no parsing or formatting here, so its text
    // must already be in the form the server expects.
    StringAdapter.toJson(writer, customScalarAdapters, value.sinceStartOf)
    writer.name("firebaseUserId")
    StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
  }
}
