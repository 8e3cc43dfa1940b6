/*
 * Sends destroyPtv2PlannedTrails, declared as a GraphQL query, for a list of integer trail ids and
 * models its reply. Requests follow the same path as other operations: id, document and name
 * identify it, and serializeVariables writes the id list as $plannedTrails. adapter() decodes the
 * reply into Data, which holds a nullable id and an optional list of typed field errors. rootField
 * is typed on the schema Query root rather than the Mutation root.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.DestroyPtv2PlannedTrailListQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.DestroyPtv2PlannedTrailListQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.DestroyPtv2PlannedTrailListQuerySelections

data class DestroyPtv2PlannedTrailListQuery(
  val plannedTrails: List<Int>,
) : Query<DestroyPtv2PlannedTrailListQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = DestroyPtv2PlannedTrailListQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = DestroyPtv2PlannedTrailListQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
    )
      .selections(DestroyPtv2PlannedTrailListQuerySelections.__root)
      .build()
  }

  data class Data(
    val destroyPtv2PlannedTrails: DestroyPtv2PlannedTrails,
  ) : Query.Data

  data class DestroyPtv2PlannedTrails(
    val id: String?,
    val errors: List<Error>?,
  )

  data class Error(
    val __typename: String,
    val fieldName: String,
    val errors: List<String>,
  )

  companion object {
    const val OPERATION_ID: String =
        "a6ce2f574b4e38243a543fa5cd07da82a59d604a26d0b11cf0468c1f1d3df045"

    val OPERATION_DOCUMENT: String
      get() = "query DestroyPtv2PlannedTrailList(${'$'}plannedTrails: [Int!]!) { destroyPtv2PlannedTrails(ids: ${'$'}plannedTrails) { id errors { __typename fieldName errors } } }"

    const val OPERATION_NAME: String = "DestroyPtv2PlannedTrailList"
  }
}
