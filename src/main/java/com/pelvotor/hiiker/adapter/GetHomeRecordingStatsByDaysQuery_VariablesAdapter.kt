/*
 * Writes GetHomeRecordingStatsByDaysQuery's two variables, the integer days and the string
 * firebaseUserId, into a request's variables object. Reading is refused.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetHomeRecordingStatsByDaysQuery

/**
 * Writes the variables of GetHomeRecordingStatsByDaysQuery: days, firebaseUserId.
 */
public object GetHomeRecordingStatsByDaysQuery_VariablesAdapter : Adapter<GetHomeRecordingStatsByDaysQuery> {
  /**
   * Always throws IllegalStateException, as the adapter is write-only.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHomeRecordingStatsByDaysQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetHomeRecordingStatsByDaysQuery,
  ) {
    // Both keys are always written in this order, days as a JSON number and firebaseUserId as a
    // JSON string, and neither can be null.
    writer.name("days")
    IntAdapter.toJson(writer, customScalarAdapters, value.days)
    writer.name("firebaseUserId")
    StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
  }
}
