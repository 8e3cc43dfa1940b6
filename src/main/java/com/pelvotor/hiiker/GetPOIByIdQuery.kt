/*
 * Builds a GraphQL query that fetches one point of interest by its type and id, using Apollo
 * Kotlin's Query contract. The client reads id, document and name to identify the operation. It
 * writes the two variables through the variables adapter and parses the JSON reply into Data
 * through the response adapter.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetPOIByIdQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetPOIByIdQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetPOIByIdQuerySelections

data class GetPOIByIdQuery(
  val type: String,
  val id: String
) : Query<GetPOIByIdQuery.Data> {
  /**
   * Identifies the operation by its fixed id rather than by its text, so this value belongs with
   * OPERATION_DOCUMENT.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes the type and id properties as the $type and $id variables that
    // the document declares.
    GetPOIByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetPOIByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root "data" object against the schema's Query type, carrying the same selections
   * as the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  ).selections(GetPOIByIdQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "b222e3a3f1011176f415e292f39d4eff4f131c22dc4215825dae55fcff8180f6"

    val OPERATION_DOCUMENT: String =
        "query GetPOIById(\$type: String!, \$id: ID!) { poi(type: \$type, id: \$id) { id name type lonlat website email serpData description photos { lgUrl } } }"

    const val OPERATION_NAME: String = "GetPOIById"
  }

  /**
   * poi is nullable, so a successful response can still hold no point, and callers must handle
   * that case.
   */
  data class Data(
    val poi: Poi?
  ) : Query.Data

  /**
   * The fields mirror the selection set in OPERATION_DOCUMENT, and only id is non-null. For
   * example, lonlat and photos may be absent.
   */
  data class Poi(
    val id: String,
    val name: String?,
    val type: String?,
    val lonlat: List<Double>?,
    val website: String?,
    val email: String?,
    val serpData: String?,
    val description: String?,
    val photos: List<Photo>?
  )

  data class Photo(
    val lgUrl: String?
  )
}
