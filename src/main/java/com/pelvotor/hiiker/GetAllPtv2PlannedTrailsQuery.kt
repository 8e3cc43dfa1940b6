/*
 * Describes a paged GraphQL query that fetches the planned trails for one page number through the
 * Apollo Kotlin runtime. Apollo reads the id, text and name from the companion constants and
 * writes the page variable through the variables adapter. It parses the response into Data through
 * the response adapter, and rootField supplies the selection tree, which starts from the schema's
 * Query type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetAllPtv2PlannedTrailsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetAllPtv2PlannedTrailsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetAllPtv2PlannedTrailsQuerySelections

data class GetAllPtv2PlannedTrailsQuery(
  val page: Int
) : Query<GetAllPtv2PlannedTrailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes page as the $page variable; since the Kotlin Int is non-null, the Int! the document
    // declares always gets a value.
    GetAllPtv2PlannedTrailsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetAllPtv2PlannedTrailsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    val root = com.pelvotor.hiiker.type.Query.type
    return CompiledField.Builder("data", root).selections(GetAllPtv2PlannedTrailsQuerySelections.__root).build()
  }

  data class Data(
    val ptv2PlannedTrails: List<Ptv2PlannedTrail>
  ) : Query.Data

  /**
   * createdAt, updatedAt and plannedToHikeOn are typed Any?, so callers must check their runtime
   * type before using them.
   */
  data class Ptv2PlannedTrail(
    val id: String?,
    val title: String?,
    val createdAt: Any?,
    val updatedAt: Any?,
    val clientId: String?,
    val thumbnailUrl: String?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val plannedToHikeOn: Any?,
    val obfuscatedSlug: String?,
    val errors: List<Error>?,
    val calculatedDurationMinutes: Int?
  )

  /**
   * Both members are non-null, unlike the fields of Ptv2PlannedTrail.
   */
  data class Error(
    val errors: List<String>,
    val fieldName: String
  )

  companion object {
    /**
     * The GraphQL query
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetAllPtv2PlannedTrails(${'$'}page: Int!) { ptv2PlannedTrails(page: ${'$'}page) { id title createdAt updatedAt clientId thumbnailUrl distanceMeters elevationGainMeters plannedToHikeOn obfuscatedSlug errors { errors fieldName } calculatedDurationMinutes } }"

    const val OPERATION_ID: String =
        "5b5c320a31d1952219db924f1c7c6cfe849007a09ff95f73994b5e9e69d9714a"

    /**
     * operationName
     */
    const val OPERATION_NAME: String = "GetAllPtv2PlannedTrails"
  }
}
