/*
 * Serializes the clientId variable of the waypoint lookup as one string field. The adapter only
 * writes.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetWaypointByClientIdQuery

/**
 * Writes the variables of GetWaypointByClientIdQuery: clientId.
 */
public object GetWaypointByClientIdQuery_VariablesAdapter : Adapter<GetWaypointByClientIdQuery> {
  /**
   * Always throws IllegalStateException, so the variables cannot be rebuilt from JSON.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetWaypointByClientIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetWaypointByClientIdQuery,
  ) {
    // clientId is written as given, so for "w1" the variables object gains "clientId":"w1".
    writer.name("clientId")
    StringAdapter.toJson(writer, customScalarAdapters, value.clientId)
  }
}
