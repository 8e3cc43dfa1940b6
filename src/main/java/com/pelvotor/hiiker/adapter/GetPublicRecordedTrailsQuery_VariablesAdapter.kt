/*
 * Writes GetPublicRecordedTrailsQuery's page and firebaseUserId variables into a request's
 * variables object, and never reads them.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPublicRecordedTrailsQuery

/**
 * Writes the variables of GetPublicRecordedTrailsQuery: page, firebaseUserId.
 */
public object GetPublicRecordedTrailsQuery_VariablesAdapter : Adapter<GetPublicRecordedTrailsQuery> {
  /**
   * Always throws IllegalStateException, so no JSON is ever turned back into this query.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPublicRecordedTrailsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPublicRecordedTrailsQuery,
  ) {
    writer.name("page")
    // IntAdapter and StringAdapter both take non-null values here, so each call emits exactly
    // these two keys, page first, and no others.
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("firebaseUserId")
    StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
  }
}
