package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.SearchRecordedTrailsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.SearchRecordedTrailsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.SearchRecordedTrailsQuerySelections

/**
 * Searches the user's recordings by text.
 *
 * ```
 * query SearchRecordedTrails($search: String!) {
 *   recordingsTextSearch(string: $search) {
 *     id
 *     updatedAt
 *     createdAt
 *     title
 *     clientId
 *     thumbnailUrl
 *     deleted
 *     elapsedSeconds
 *     distanceMeters
 *     elevationGainMeters
 *     obfuscatedSlug
 *     errors {
 *       errors
 *       fieldName
 *     }
 *   }
 * }
 * ```
 */
data class SearchRecordedTrailsQuery(
  val search: String
) : Query<SearchRecordedTrailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    SearchRecordedTrailsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SearchRecordedTrailsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = SearchRecordedTrailsQuerySelections.__root
  )
  .build()

  data class Data(
    val recordingsTextSearch: List<RecordingsTextSearch>
  ) : Query.Data

  /**
   * deleted is the only non-nullable field in a row, so code can test it directly, while every
   * other field, id included, needs a null check.
   */
  data class RecordingsTextSearch(
    val id: String?,
    val updatedAt: Any?,
    val createdAt: Any?,
    val title: String?,
    val clientId: String?,
    val thumbnailUrl: String?,
    val deleted: Boolean,
    val elapsedSeconds: Int?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val obfuscatedSlug: String?,
    val errors: List<Error>?
  )

  /**
   * Has the same shape as the planned-trail search's Error but is a separate type, so entries from
   * the two searches are not interchangeable.
   */
  data class Error(
    val errors: List<String>,
    val fieldName: String
  )

  companion object {
    const val OPERATION_ID: String =
        "d81f0847c890de0123ef760cb278e137a028255aa32cbe4f6404ca025741c5db"

    /**
     * ${'$'} emits a literal dollar, so $search stays a GraphQL variable. The fields selected here
     * must stay in step with the properties of RecordingsTextSearch.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SearchRecordedTrails(${'$'}search: String!) { recordingsTextSearch(string: ${'$'}search) { id updatedAt createdAt title clientId thumbnailUrl deleted elapsedSeconds distanceMeters elevationGainMeters obfuscatedSlug errors { errors fieldName } } }"

    const val OPERATION_NAME: String = "SearchRecordedTrails"
  }
}
