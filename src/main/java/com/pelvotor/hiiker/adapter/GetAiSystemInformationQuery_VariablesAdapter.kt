/*
 * Writes GetAiSystemInformationQuery's two string variables, trailId then trailType, into a
 * request's variables object, and cannot read them back.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetAiSystemInformationQuery

/**
 * Writes the variables of GetAiSystemInformationQuery: trailId, trailType.
 */
public object GetAiSystemInformationQuery_VariablesAdapter : Adapter<GetAiSystemInformationQuery> {
  /**
   * Always throws IllegalStateException, as input variables are never decoded here.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAiSystemInformationQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAiSystemInformationQuery,
  ) {
    // Both values are non-null strings written in a fixed order. StringAdapter writes each as a
    // JSON string, even when its text looks numeric.
    writer.name("trailId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trailId)
    writer.name("trailType")
    StringAdapter.toJson(writer, customScalarAdapters, value.trailType)
  }
}
