/*
 * Writes the optional userLat and userLon variables of GetHomePageDataQuery, emitting each key
 * only when a value was supplied. Reading throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.GetHomePageDataQuery

/**
 * Writes the variables of GetHomePageDataQuery: userLat, userLon.
 */
public object GetHomePageDataQuery_VariablesAdapter : Adapter<GetHomePageDataQuery> {
  /**
   * Always throws, since these variables are only ever written.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHomePageDataQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetHomePageDataQuery,
  ) {
    // Optional.Absent skips the key entirely, while Present(null) still writes it with a JSON
    // null. For example, Present(51.5) for userLat and Absent for userLon yields only the userLat
    // key.
    if (value.userLat is Optional.Present) {
      writer.name("userLat")
      // present() unwraps the Optional, and NullableDoubleAdapter writes either a number or null.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.userLat)
    }
    if (value.userLon is Optional.Present) {
      writer.name("userLon")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.userLon)
    }
  }
}
