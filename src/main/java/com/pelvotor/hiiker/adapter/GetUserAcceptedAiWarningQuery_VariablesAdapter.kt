/*
 * Writes the userId variable of the AI warning query as one string field. This adapter supports
 * output only.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetUserAcceptedAiWarningQuery

/**
 * Writes the variables of GetUserAcceptedAiWarningQuery: userId.
 */
public object GetUserAcceptedAiWarningQuery_VariablesAdapter : Adapter<GetUserAcceptedAiWarningQuery> {
  /**
   * Throws IllegalStateException whenever it is called, without reading anything.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetUserAcceptedAiWarningQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetUserAcceptedAiWarningQuery,
  ) {
    // userId is non-null, so a string is always written and never JSON null. The caller owns the
    // surrounding object.
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
  }
}
