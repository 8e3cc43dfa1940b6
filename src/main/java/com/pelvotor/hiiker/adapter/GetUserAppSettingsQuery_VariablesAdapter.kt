/*
 * Serializes the firebaseID variable of the app settings query as a single string field of the
 * request variables.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetUserAppSettingsQuery

/**
 * Writes the variables of GetUserAppSettingsQuery: firebaseID.
 */
public object GetUserAppSettingsQuery_VariablesAdapter : Adapter<GetUserAppSettingsQuery> {
  /**
   * Always throws IllegalStateException, since these variables are never parsed from JSON.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetUserAppSettingsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetUserAppSettingsQuery,
  ) {
    // The key goes first and the value second, which is the order the writer needs to attach the
    // string to firebaseID.
    writer.name("firebaseID")
    StringAdapter.toJson(writer, customScalarAdapters, value.firebaseID)
  }
}
