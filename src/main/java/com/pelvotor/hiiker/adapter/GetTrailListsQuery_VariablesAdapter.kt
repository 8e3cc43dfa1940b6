/*
 * Serializes the firebaseUserId variable of the trail lists query as one string field, inside a
 * variables object the caller opens.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetTrailListsQuery

/**
 * Writes the variables of GetTrailListsQuery: firebaseUserId.
 */
public object GetTrailListsQuery_VariablesAdapter : Adapter<GetTrailListsQuery> {
  /**
   * Every call throws IllegalStateException, because these variables are only written.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTrailListsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTrailListsQuery,
  ) {
    // The key is case-sensitive and must match the declared variable name exactly for the value to
    // bind.
    writer.name("firebaseUserId")
    StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
  }
}
