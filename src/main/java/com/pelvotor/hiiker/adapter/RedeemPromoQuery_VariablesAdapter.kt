/*
 * Encodes the query's single variable, token, as a plain JSON string under the key "token" inside
 * the variables object the caller has opened; reading it back always throws.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.RedeemPromoQuery

/**
 * Writes the variables of RedeemPromoQuery: token.
 */
public object RedeemPromoQuery_VariablesAdapter : Adapter<RedeemPromoQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RedeemPromoQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RedeemPromoQuery,
  ) {
    writer.name("token")
    // StringAdapter writes the bare string, with no braces, since token is a single scalar.
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
