/*
 * Describes a GraphQL query for the Apollo Kotlin runtime that asks the server for print-map
 * features for a set of data items. The variables adapter serializes the two lists as the dataIds
 * and dataTypes variables. adapter() parses the response into Data, whose printMapFeatures field
 * arrives as one non-null String rather than a structured object.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.adapter.GetPrintMapDataQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetPrintMapDataQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetPrintMapDataQuerySelections

data class GetPrintMapDataQuery(
  val dataIds: List<String>,
  val dataTypes: List<String>,
) : Query<GetPrintMapDataQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetPrintMapDataQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetPrintMapDataQuery_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  ).selections(GetPrintMapDataQuerySelections.__root).build()

  data class Data(
    val printMapFeatures: String,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "279fb3c6e44d1a224834a366a915adf730b1ddbb44f1fee016f2a35487a1a9de"

    /**
     * Both variables are non-null lists with non-null elements ([ID!]! and [String!]!), which
     * matches the List<String> properties, so a null element cannot be sent, though an empty list
     * is still a valid value.
     */
    val OPERATION_DOCUMENT: String =
        """
        query GetPrintMapData(${'$'}dataIds: [ID!]!, ${'$'}dataTypes: [String!]!) { printMapFeatures(dataIds: ${'$'}dataIds, dataTypes: ${'$'}dataTypes) }
        """.trimIndent()

    const val OPERATION_NAME: String = "GetPrintMapData"
  }
}
