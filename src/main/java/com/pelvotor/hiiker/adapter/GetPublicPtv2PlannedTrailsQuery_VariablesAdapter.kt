/*
 * Writes GetPublicPtv2PlannedTrailsQuery's page number and firebaseUserId string into a request's
 * variables object. Decoding throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPublicPtv2PlannedTrailsQuery

/**
 * Writes the variables of GetPublicPtv2PlannedTrailsQuery: page, firebaseUserId.
 */
public object GetPublicPtv2PlannedTrailsQuery_VariablesAdapter : Adapter<GetPublicPtv2PlannedTrailsQuery> {
  /**
   * Always throws IllegalStateException, since variables are not read back.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPublicPtv2PlannedTrailsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPublicPtv2PlannedTrailsQuery,
  ) {
    writer.name("page")
    // Both keys are required and page is written first. A call with page 1 and any user id yields
    // two pairs, a number and then a string.
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("firebaseUserId")
    StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
  }
}
