/*
 * Writes the firebaseID variable of the integrations query as one string field. Decoding is not
 * supported.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetUserIntegrationsQuery

/**
 * Writes the variables of GetUserIntegrationsQuery: firebaseID.
 */
public object GetUserIntegrationsQuery_VariablesAdapter : Adapter<GetUserIntegrationsQuery> {
  /**
   * Each call ends in IllegalStateException before any JSON is consumed.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetUserIntegrationsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetUserIntegrationsQuery,
  ) {
    // The user query and the app settings query use the same key, and each writes the value as a
    // plain string.
    writer.name("firebaseID")
    StringAdapter.toJson(writer, customScalarAdapters, value.firebaseID)
  }
}
