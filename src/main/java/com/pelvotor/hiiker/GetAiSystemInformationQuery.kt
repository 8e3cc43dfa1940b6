/*
 * Asks for one string, aiSystemInformation, for a given trail ID and trail type. Both constructor
 * values go out as the $trailId and $trailType variables through serializeVariables. The answer
 * comes back through adapter() as Data, whose single field is the raw string with no nested
 * object. Because this is a data class, two queries with the same ID and type compare equal.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetAiSystemInformationQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetAiSystemInformationQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetAiSystemInformationQuerySelections

/**
 * Fetches the AI system information text for a trail, plan or recording.
 *
 * ```
 * query GetAiSystemInformation($trailId: ID!, $trailType: String!) {
 *   aiSystemInformation(id: $trailId, trailType: $trailType)
 * }
 * ```
 */
data class GetAiSystemInformationQuery(
  val trailId: String,
  val trailType: String
) : Query<GetAiSystemInformationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writes trailId and trailType. trailType is passed as free text, with no check against
    // allowed values at this point.
    GetAiSystemInformationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetAiSystemInformationQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = GetAiSystemInformationQuerySelections.__root
  )
  .build()

  /**
   * The document selects a scalar directly, so Data has no nested type and its one field is never
   * null.
   */
  data class Data(
    val aiSystemInformation: String
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "e8db7df72d934f152936bfd1e587fe0850fa28c728fbbe3b99b926dc7d1d49d7"

    val OPERATION_DOCUMENT: String
      get() = "query GetAiSystemInformation(${'$'}trailId: ID!, ${'$'}trailType: String!) { aiSystemInformation(id: ${'$'}trailId, trailType: ${'$'}trailType) }"

    const val OPERATION_NAME: String = "GetAiSystemInformation"
  }
}
