/*
 * Defines a GraphQL query that fetches one page of recordings, chosen by an integer page number.
 * The Apollo runtime reads id, document and name to send it, writes the page variable through the
 * generated variables adapter, and parses the response through the response adapter into Data
 * holding Recording rows.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetAllRecordedTrailsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetAllRecordedTrailsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetAllRecordedTrailsQuerySelections

/**
 * As a data class, two queries with the same page compare equal.
 */
data class GetAllRecordedTrailsQuery(
  val page: Int,
) : Query<GetAllRecordedTrailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    GetAllRecordedTrailsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetAllRecordedTrailsQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the selection tree rooted at the Query type, which Apollo's normalized cache uses to
   * read and write results.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.pelvotor.hiiker.type.Query.type)
      .selections(GetAllRecordedTrailsQuerySelections.__root)
      .build()

  data class Data(
    val recordings: List<Recording>,
  ) : Query.Data

  /**
   * Every field is nullable except deleted; the two timestamps are Any? because they are custom
   * scalars.
   */
  data class Recording(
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
  )

  companion object {
    const val OPERATION_ID: String =
        "2f4d72c22bbcb98cca3cf61575c933a2421e04b9cdbd6bcd592dec00d55c6ad2"

    /**
     * ${'$'} yields a literal dollar sign so that $page is not treated as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query GetAllRecordedTrails(${'$'}page: Int!) { recordings(page: ${'$'}page) { id updatedAt createdAt title clientId thumbnailUrl deleted elapsedSeconds distanceMeters elevationGainMeters obfuscatedSlug } }"

    const val OPERATION_NAME: String = "GetAllRecordedTrails"
  }
}
