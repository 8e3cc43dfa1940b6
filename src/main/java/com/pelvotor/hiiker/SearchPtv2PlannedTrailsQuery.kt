/*
 * Wraps a GraphQL text search over planned trails. The search string is sent as the $search
 * variable, and each match comes back as a Ptv2PlannedTrailsTextSearch row. The variables adapter
 * writes search, the response adapter turns the reply into Data, and rootField hands the same
 * selection tree to Apollo's cache. Every field of a row is nullable, so callers must handle
 * missing ids, titles and measurements.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.SearchPtv2PlannedTrailsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.SearchPtv2PlannedTrailsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.SearchPtv2PlannedTrailsQuerySelections

/**
 * Searches the user's plans by text.
 *
 * ```
 * query SearchPtv2PlannedTrails($search: String!) {
 *   ptv2PlannedTrailsTextSearch(string: $search) {
 *     id
 *     title
 *     createdAt
 *     updatedAt
 *     clientId
 *     thumbnailUrl
 *     distanceMeters
 *     elevationGainMeters
 *     errors {
 *       errors
 *       fieldName
 *     }
 *     calculatedDurationMinutes
 *   }
 * }
 * ```
 */
data class SearchPtv2PlannedTrailsQuery(
  val search: String
) : Query<SearchPtv2PlannedTrailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    SearchPtv2PlannedTrailsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SearchPtv2PlannedTrailsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = SearchPtv2PlannedTrailsQuerySelections.__root
  )
  .build()

  /**
   * The list and its element type are both non-null, so callers can iterate the results without a
   * null check on either.
   */
  data class Data(
    val ptv2PlannedTrailsTextSearch: List<Ptv2PlannedTrailsTextSearch>
  ) : Query.Data

  data class Ptv2PlannedTrailsTextSearch(
    val id: String?,
    val title: String?,
    val createdAt: Any?,
    val updatedAt: Any?,
    val clientId: String?,
    val thumbnailUrl: String?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val errors: List<Error>?,
    val calculatedDurationMinutes: Int?
  )

  /**
   * Nested under a row's errors. Unlike the row's fields, both members here are non-null in
   * Kotlin, so code reading an entry needs no null checks.
   */
  data class Error(
    val errors: List<String>,
    val fieldName: String
  )

  companion object {
    const val OPERATION_ID: String =
        "8ea7628cc71e15cc3c05c97e4751f46558bfcd41da71fdebab9120460a03dda8"

    /**
     * The selection order here matches the order of the fields in Ptv2PlannedTrailsTextSearch.
     * ${'$'} keeps $search literal rather than letting Kotlin treat it as a template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SearchPtv2PlannedTrails(${'$'}search: String!) { ptv2PlannedTrailsTextSearch(string: ${'$'}search) { id title createdAt updatedAt clientId thumbnailUrl distanceMeters elevationGainMeters errors { errors fieldName } calculatedDurationMinutes } }"

    const val OPERATION_NAME: String = "SearchPtv2PlannedTrails"
  }
}
