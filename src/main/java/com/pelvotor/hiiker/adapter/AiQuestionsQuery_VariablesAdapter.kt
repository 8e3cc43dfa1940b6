/*
 * Writes AiQuestionsQuery's id and trailType variables as two plain strings, in that order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.AiQuestionsQuery

/**
 * Writes the variables of AiQuestionsQuery: id, trailType.
 */
public object AiQuestionsQuery_VariablesAdapter : Adapter<AiQuestionsQuery> {
  /**
   * Variables are never parsed back, so this method throws IllegalStateException on any call.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AiQuestionsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AiQuestionsQuery,
  ) {
    // Both values go straight through StringAdapter with no obj() wrapping, since they are scalars
    // rather than input objects.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("trailType")
    StringAdapter.toJson(writer, customScalarAdapters, value.trailType)
  }
}
