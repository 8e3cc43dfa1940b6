/*
 * Defines a GraphQL query that sends two string lists and receives a single string field. The
 * Apollo runtime identifies the operation through id, document and name, writes dataIds and
 * dataTypes through serializeVariables, and parses the reply through adapter into Data. rootField
 * describes the selection tree starting from the root Query type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.adapter.PrintMapDataQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.PrintMapDataQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.PrintMapDataQuerySelections

/**
 * dataIds binds to $dataIds as [ID!]! and dataTypes to $dataTypes as [String!]!, so neither list
 * nor any element may be null.
 */
data class PrintMapDataQuery(
  val dataIds: List<String>,
  val dataTypes: List<String>,
) : Query<PrintMapDataQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    PrintMapDataQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Adapters.obj opens and closes the surrounding JSON object around the field loop of
   * PrintMapDataQuery_ResponseAdapter.Data.
   */
  override fun adapter(): Adapter<Data> = Adapters.obj(PrintMapDataQuery_ResponseAdapter.Data)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.pelvotor.hiiker.type.Query.type
  ).selections(PrintMapDataQuerySelections.__root).build()

  /**
   * printMapFeatures arrives as one plain GraphQL String, and nothing here parses its contents.
   */
  data class Data(
    val printMapFeatures: String,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "ecad8fbc028e12a4314d6c3e6e85d33772ed0e99a66751c6faa976d7d4777d5e"

    /**
     * ${'$'} emits a literal dollar sign, because a bare $ would start Kotlin string
     * interpolation.
     */
    val OPERATION_DOCUMENT: String =
        "query PrintMapDataQuery(${'$'}dataIds: [ID!]!, ${'$'}dataTypes: [String!]!) { printMapFeatures(dataIds: ${'$'}dataIds, dataTypes: ${'$'}dataTypes) }"

    const val OPERATION_NAME: String = "PrintMapDataQuery"
  }
}
