/*
 * Writes the required userLat and userLon coordinates of GetNearbyTrailsQuery as JSON numbers, and
 * cannot read them back.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetNearbyTrailsQuery

/**
 * Writes the variables of GetNearbyTrailsQuery: userLat, userLon.
 */
public object GetNearbyTrailsQuery_VariablesAdapter : Adapter<GetNearbyTrailsQuery> {
  /**
   * Always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetNearbyTrailsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetNearbyTrailsQuery,
  ) {
    // Unlike the optional coordinates of GetHomePageDataQuery, both values are non-null Doubles
    // written on every call, latitude first. For example, 51.5 and -0.12 become two numeric pairs.
    writer.name("userLat")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.userLat)
    writer.name("userLon")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.userLon)
  }
}
