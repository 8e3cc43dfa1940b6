/*
 * Writes the id variable of GetPopularTrailAmenitiesQuery as a JSON integer into a request's
 * variables object. Decoding throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPopularTrailAmenitiesQuery

/**
 * Writes the variables of GetPopularTrailAmenitiesQuery: id.
 */
public object GetPopularTrailAmenitiesQuery_VariablesAdapter : Adapter<GetPopularTrailAmenitiesQuery> {
  /**
   * Always throws, as this adapter only serves outgoing requests.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPopularTrailAmenitiesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPopularTrailAmenitiesQuery,
  ) {
    writer.name("id")
    // Here id is an Int, so it goes out as a JSON number rather than the quoted string that the
    // String id variables use.
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
