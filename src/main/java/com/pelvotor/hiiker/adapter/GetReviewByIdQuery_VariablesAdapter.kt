/*
 * Serializes the review lookup's id variable as one string field. The adapter handles output only.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetReviewByIdQuery

/**
 * Writes the variables of GetReviewByIdQuery: id.
 */
public object GetReviewByIdQuery_VariablesAdapter : Adapter<GetReviewByIdQuery> {
  /**
   * Any attempt to parse this query from JSON fails here with IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetReviewByIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetReviewByIdQuery,
  ) {
    // The name must be written before the value for the writer to pair them, and the surrounding
    // object belongs to the caller.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
