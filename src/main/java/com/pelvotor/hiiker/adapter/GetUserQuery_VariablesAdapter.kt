/*
 * Writes the firebaseID variable of the user query as a single string field in the variables
 * object.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetUserQuery

/**
 * Writes the variables of GetUserQuery: firebaseID.
 */
public object GetUserQuery_VariablesAdapter : Adapter<GetUserQuery> {
  /**
   * These variables are write-only, so this method always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetUserQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetUserQuery,
  ) {
    // Relies on the caller to begin and end the enclosing object around this one field.
    writer.name("firebaseID")
    StringAdapter.toJson(writer, customScalarAdapters, value.firebaseID)
  }
}
